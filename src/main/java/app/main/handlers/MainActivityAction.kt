/*
 * A fun interface, so a Kotlin lambda can serve as the action.
 */
package app.main.handlers

/** An action of the home screen, run without arguments (e.g. a dialog button's). */
fun interface MainActivityAction {
    fun invoke()
}
