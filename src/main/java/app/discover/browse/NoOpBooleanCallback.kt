/*
 * A boolean callback that accepts any value, null included, and does nothing with it.
 */
package app.discover.browse

object NoOpBooleanCallback : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {}
}
