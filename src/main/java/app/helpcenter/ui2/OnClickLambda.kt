/*
 * Wraps a click callback in a no-argument function that just calls it.
 */
package app.helpcenter.ui2

class OnClickLambda(
    val onClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onClick()
    }
}
