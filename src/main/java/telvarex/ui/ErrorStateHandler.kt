/*
 * Puts the screen into its error state for the given ViewState: it hides the loading indicator,
 * the list, the title and the primary button, and the error view shows that state.
 */
package telvarex.ui

import android.view.View
import com.app.tgtg.activities.tabmorestuff.telvarex.TelvaRexActivity
import state.ViewState

internal class ErrorStateHandler(private val activity: TelvaRexActivity) :
    (ViewState) -> Unit {

    override fun invoke(error: ViewState) {
        activity.helper.hideLoading()
        with(activity.binding) {
            recyclerView.visibility = View.GONE
            errorView.visibility = View.VISIBLE
            titleText.visibility = View.GONE
            primaryButton.visibility = View.GONE
            // The summary layout stays visible in the error state as well.
            includedBinding.summaryLayout.visibility = View.VISIBLE
            errorView.showError(error)
        }
    }
}
