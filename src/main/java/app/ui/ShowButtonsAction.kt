/*
 * Completion action for animateHeight that calls fadeIn on the given buttons.
 */
package app.ui

import android.widget.Button

class ShowButtonsAction(
    private val buttons: List<Button>
) : () -> Unit {

    override fun invoke() {
        buttons.fadeIn()
    }
}
