/*
 * Moves the card's help text and contact button down by 12 dp plus the given shift, set as
 * absolute translationY rather than added.
 */
package app.order.ui

import app.auth.dpToPx

class HelpTextRunnable(private val card: CardFragment, private val amountToTranslateY: Float) : Runnable {

    override fun run() {
        card.apply {
            ratingHelperText.translationY = 12.dpToPx() + amountToTranslateY
            btnNegative.translationY = 12.dpToPx() + amountToTranslateY
        }
    }
}
