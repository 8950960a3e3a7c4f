/*
 * Runs once after the thank-you title is laid out. It unregisters itself, measures how much taller
 * titlePost is than title, and 500 ms later shifts every star and the help text by that
 * difference.
 */
package app.order.ui

import android.os.Handler
import android.view.ViewTreeObserver
import android.widget.TextView

class PostLayoutListener(private val view: TextView, private val card: CardFragment) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.run { viewTreeObserver.removeOnGlobalLayoutListener(this@PostLayoutListener) }

        // For example, 60 px minus 40 px moves them 20 px down; a shorter titlePost gives a
        // negative value and moves them up.
        val amountToTranslateY = (card.titlePost.height - card.title.height).toFloat()
        for (starView in card.starViews) {
            val translateRunnable = TranslateRunnable(starView, amountToTranslateY)
            Handler().postDelayed(translateRunnable, 500L)
        }

        Handler().postDelayed(HelpTextRunnable(card, amountToTranslateY), 500L)
    }
}
