package app.ui

import android.widget.Button
import app.extensions.fadeIn

/**
 * Animation end callback that fades in the given buttons.
 */
class ShowButtonsAction(
    private val buttons: List<Button>
) : () -> Unit {

    override fun invoke() {
        buttons.fadeIn()
    }
}
