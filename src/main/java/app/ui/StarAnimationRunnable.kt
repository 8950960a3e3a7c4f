package app.ui

import com.app.tgtg.R

/**
 * Fills one star of the rating sheet and gives it a short pulse; the sheet posts one per star so
 * they light up one after the other.
 */
class StarAnimationRunnable(private val index: Int, private val sheet: RatingBottomSheet) : Runnable {
    override fun run() {
        val star = sheet.starViews[index]
        star.setImageResource(R.drawable.star_selected)
        star.animate().scaleX(1.2f).scaleY(1.2f).setDuration(100L).withEndAction {
            star.animate().scaleX(1f).scaleY(1f).setDuration(100L).start()
        }.start()
    }
}
