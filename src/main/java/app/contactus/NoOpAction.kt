/*
 * Singleton no-argument action that does nothing, for places that require a callback.
 */
package app.contactus

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
