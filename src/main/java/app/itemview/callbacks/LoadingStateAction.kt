/*
 * Shows the loading popup at its anchor when the flag is true and hides it when false. The popup
 * is created once and reused from activity.disposable. Null updates are ignored.
 */
package app.itemview.callbacks

import com.app.tgtg.activities.itemview.ItemViewActivity
import app.ui.LoadingPopup

/**
 * Shows or hides the loading popup.
 */
class LoadingStateAction(
    private val activity: ItemViewActivity
) : (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        if (it == null) return
        val isLoading = it
        if (isLoading) {
            if (activity.disposable == null) {
                activity.disposable = LoadingPopup(activity)
            }
            activity.disposable!!.showAtAnchor(activity.binding.loadingAnchor)
        } else {
            activity.disposable?.hideLoading()
        }
    }
}
