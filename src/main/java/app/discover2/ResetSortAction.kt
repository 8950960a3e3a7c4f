/*
 * Sets the view model's previews initial offset back to zero.
 */
package app.discover2

class ResetSortAction(val tref: DiscoverFragment) : () -> Unit {

    override fun invoke() {
        tref.discoverViewModel.previews.initialOffset = 0L
    }
}
