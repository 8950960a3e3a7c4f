/*
 * Callback that, when invoked, calls ItemViewActivity.animateStatusView with false for the
 * activity it holds.
 */
package app.itemview.callbacks

import com.app.tgtg.activities.itemview.ItemViewActivity

class ItemViewHideCallback(private val activity: ItemViewActivity) : () -> Unit {
    override fun invoke() {
        ItemViewActivity.animateStatusView(activity, false)
    }
}
