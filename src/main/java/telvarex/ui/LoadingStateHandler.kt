/*
 * Maps the loading flag to the activity's indicator: true shows it anchored at the root layout,
 * false hides it, and null leaves it unchanged.
 */
package telvarex.ui

import com.app.tgtg.activities.tabmorestuff.telvarex.TelvaRexActivity

internal class LoadingStateHandler(private val activity: TelvaRexActivity) : (Boolean?) -> Unit {

    override fun invoke(loading: Boolean?) {
        when (loading) {
            true -> {
                activity.helper.showAtAnchor(activity.binding.rootLayout)
            }
            false -> {
                activity.helper.hideLoading()
            }
            null -> {}
        }
    }
}
