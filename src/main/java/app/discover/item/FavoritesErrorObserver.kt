/*
 * Forwards each view state to FavoritesFragment.applyLoadState, except that a loading state is
 * rebuilt so it carries a FavoritesRefreshAction for this fragment.
 */
package app.discover.item

import state.ViewState

/**
 * Observes error states and applies them to the screen.
 */
class FavoritesErrorObserver(private val fragment: FavoritesFragment) :
    (ViewState) -> Unit {
    override fun invoke(viewState: ViewState) {
        if (viewState is ViewState.ViewStateLoading) {
            val refreshAction = FavoritesRefreshAction(fragment)
            FavoritesFragment.applyLoadState(fragment, ViewState.ViewStateLoading(refreshAction))
        } else {
            FavoritesFragment.applyLoadState(fragment, viewState)
        }
    }
}
