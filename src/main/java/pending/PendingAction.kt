/*
 * Wraps a lambda, and every run() call invokes it again.
 */
package pending

/**
 * Something the login screen runs once the step in front of it (a terms sheet, a permission) is
 * done.
 */
class PendingAction(private val action: () -> Unit) {
    fun run() = action()
}
