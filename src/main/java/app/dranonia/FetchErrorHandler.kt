package app.dranonia

import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaActivity
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaViewModel
import state.ViewState

/**
 * Routes fetch errors to the activity's error view.
 */
internal class FetchErrorHandler(
    private val activity: DranoNiaActivity,
    private val viewModel: DranoNiaViewModel
) : (ViewState) -> Unit {
    override fun invoke(error: ViewState) {
        when (error) {
            // The action of a retryable error leads the user to discover a first bag
            is ViewState.RetryableError ->
                DranoNiaActivity.showError(activity, ViewState.RetryableError(FirstBagDiscoverAction(activity, viewModel)))
            else -> DranoNiaActivity.showError(activity, error)
        }
    }
}
