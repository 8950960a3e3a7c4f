/*
 * Stateless no-op action for any place that needs a () -> Unit callback.
 */
package app.orderlist.viewmodel

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
