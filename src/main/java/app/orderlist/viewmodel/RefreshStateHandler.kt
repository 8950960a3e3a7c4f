/*
 * Maps the refresh flag to the loading overlay. Null is ignored, true shows the overlay anchored
 * at the root only while pageCount is null, and any other value hides it.
 */
package app.orderlist.viewmodel

import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity

class RefreshStateHandler(
    private val activity: OrderListActivity
) : (Boolean?) -> Unit {

    override fun invoke(isRefreshing: Boolean?) {

        isRefreshing?.let {
            if (it) {
                if (activity.viewModel.pageCount == null) activity.helper.showAtAnchor(
                    activity.binding.root
                ) else activity.helper.hideLoading()
            } else activity.helper.hideLoading()
        }
    }
}
