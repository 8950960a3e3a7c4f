package app.browse

/**
 * Action that shows the filters sheet of the browse fragment.
 */
class ReloadAction(
    private val fragment: BrowseFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showFiltersSheet()
    }
}
