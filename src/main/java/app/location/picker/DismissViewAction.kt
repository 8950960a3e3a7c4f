/*
 * Dismisses the host's view fragment when invoked, as a no-argument callback.
 */
package app.location.picker

class DismissViewAction(private val owner: BottomSheetHost) : () -> Unit {
    override fun invoke() {
        owner.viewFragment.dismissView()
    }
}
