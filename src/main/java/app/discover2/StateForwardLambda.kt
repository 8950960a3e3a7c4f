/*
 * Passes each ViewState to the SearchFragment's showSearchResult. A Loading state is replaced by a
 * new Loading whose action resets the search.
 */
package app.discover2

import state.ViewState

class StateForwardLambda(val fragment: SearchFragment) :
    (ViewState) -> Unit {

    override fun invoke(it: ViewState) {
        with(fragment) {
            when (it) {
                is ViewState.Loading -> showSearchResult(
                    ViewState.Loading(
                        action = FragmentCallbackLambda(this)
                    )
                )
                else -> showSearchResult(it)
            }
        }
    }
}
