/*
 * Starts loading the next page once the list is scrolled to its end, with at most one request
 * pending at a time.
 */
package app.orderlist.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity

class OrderListScrollListener(
    private val activity: OrderListActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val visibleItemCount = activity.layoutManager.childCount
        val totalItemCount = activity.layoutManager.itemCount
        val firstVisiblePosition = activity.layoutManager.findFirstVisibleItemPosition()
        if (!activity.viewModel.hasRequested && activity.viewModel.hasLoaded) {
            // Fires when the last item is in view: for example, first visible 7 plus 3 visible
            // children reaches a total of 10. A first position of -1 means nothing is laid out, so
            // no load starts.
            if (visibleItemCount + firstVisiblePosition >= totalItemCount && firstVisiblePosition >= 0) {
                if (!activity.viewModel.hasRequested) {
                    // Set before posting so later scroll events queue no further loads; the posted
                    // load is skipped if the activity is destroyed by then.
                    activity.viewModel.hasRequested = true
                    Handler(Looper.getMainLooper()).post {
                        if (activity.isDestroyed()) return@post
                        activity.loadMoreItems()
                    }
                }
            }
        }
    }
}
