package app.dranonia

import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaActivity

/**
 * Handles showing and hiding the loading indicator based on the [Boolean] loading state.
 */
internal class LoadingStateHandler(private val activity: DranoNiaActivity):
    (Boolean?) -> Unit {
    /**
     * A null state leaves the indicator unchanged.
     */
    override fun invoke(isLoading: Boolean?) {
        isLoading?.let { loading ->
            if (loading) activity.helper.showAtAnchor(activity.binding.root)
            else activity.helper.hideLoading()
        }
    }
}
