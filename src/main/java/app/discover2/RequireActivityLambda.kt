/*
 * Each invocation shows the generic error dialog on the fragment's activity.
 */
package app.discover2

import util.showErrorDialog

internal class RequireActivityLambda(private val f: DiscoverFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        showErrorDialog(f.requireActivity())
    }
}
