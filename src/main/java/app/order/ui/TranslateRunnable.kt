/*
 * Sets a view's translationY to a fixed value, so repeated runs don't add up.
 */
package app.order.ui

import android.view.View

class TranslateRunnable(private val view: View, private val translation: Float) : Runnable {

    override fun run() {
        view.translationY = translation
    }
}
