/*
 * Puts the screen into its loaded state for a response. It shows the list, the title and the
 * button, and it hides the error view. It then saves the total into the impact config, shows the
 * total in the summary, and loads a non-empty list into the adapter.
 */
package telvarex.ui

import android.view.View
import androidx.activity.q_2
import com.app.tgtg.activities.tabmorestuff.telvarex.TelvaRexActivity
import com.app.tgtg.model.remote.user.response.TelvaRexResponse
import config.AppConfig

internal class TelvaRexLoadedHandler(private val activity: TelvaRexActivity) :
    (TelvaRexResponse) -> Unit {

    override fun invoke(response: TelvaRexResponse) {
        activity.helper.hideLoading()
        with(activity.binding) {
            recyclerView.visibility = View.VISIBLE
            errorView.visibility = View.GONE
            titleText.visibility = View.VISIBLE
            primaryButton.visibility = View.VISIBLE
            includedBinding.summaryLayout.visibility = View.VISIBLE
        }

        // A null telvaRexTotal throws here, before anything is saved or shown.
        val telvaRex = response.telvaRexTotal!!
        AppConfig.getImpact().apply {
            this.telvaRex = telvaRex
        }.also { AppConfig.saveImpact(it) }

        // Formatted total price
        activity.binding.includedBinding.totalNumberText.text = q_2.N(telvaRex, 1)
        // If the list is empty, the adapter keeps whatever items it already had.
        if (response.telvaRexList.isNotEmpty()) {
            val listItems = response.telvaRexList
            activity.adapter.items = listItems
            activity.adapter.notifyDataSetChanged()
            // The estimate message starts at row 0, the top of the new list.
            activity.updateEstimateMessage(0)
        }
    }
}
