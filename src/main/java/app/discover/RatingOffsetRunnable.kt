/*
 * Moves the rating row's background and card down by 12 dp plus the given offset.
 */
package app.discover

import app.auth.dpToPx

class RatingOffsetRunnable(
    private val rowView: AnimationConstants,
    private val offset: Float
) : Runnable {
    override fun run() {
        rowView.binding.backgroundView.translationY = 12.dpToPx() + offset
        rowView.binding.cardView.translationY = offset + 12.dpToPx()
    }
}
