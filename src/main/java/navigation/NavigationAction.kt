/*
 * An event that opens a dialog chosen by an action code. dialogFor maps the code to a class, and
 * that class is passed to ShowDialogEvent.
 */
package navigation

import events.ShowDialogEvent

/**
 * Asks the screen to run one of its own actions, chosen by [action]: 0 starts the sign-in with the
 * third-party provider the user picked (its login type is kept by the view model) by showing the
 * terms sheet, whose continue button starts that provider's login.
 */
class NavigationAction(val action: Int) : ShowDialogEvent(dialogFor(action)) {
    companion object {
        // By name, so this package does not depend on the login screens.
        private fun dialogFor(action: Int): Class<*> = when (action) {
            // Any other code throws IllegalArgumentException while the event is constructed. A
            // class that can't be found throws ClassNotFoundException from Class.forName.
            0 -> Class.forName("app.login.terms.TermsBottomSheetFragment")
            else -> throw IllegalArgumentException("Unknown navigation action $action")
        }
    }
}
