package app.order.ui

import app.auth.dpToPx
import kotlinx.android.synthetic.main.order_rating_module_view.view.*

class HelpTextRunnable(private val card: CardFragment, private val amountToTranslateY: Float) : Runnable {

    override fun run() {
        card.apply {
            // Both views end up 12 dp lower than the stars, which move by amountToTranslateY
            // alone.
            ratingHelperText.translationY = dpToPx(12) + amountToTranslateY
            btnNegative.translationY = dpToPx(12) + amountToTranslateY
        }
    }
}
