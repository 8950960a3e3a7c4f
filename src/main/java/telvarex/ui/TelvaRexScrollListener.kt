/*
 * Updates the activity's estimate message for the first completely visible row each time the list
 * stops scrolling.
 */
package telvarex.ui

import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.tabmorestuff.telvarex.TelvaRexActivity

internal class TelvaRexScrollListener(private val activity: TelvaRexActivity) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            // Once scrolling has settled, refresh for the position reported by the layout manager
            RecyclerView.SCROLL_STATE_IDLE -> if (activity.layoutManager.findFirstCompletelyVisibleItemPosition() >= 0) {
                activity.updateEstimateMessage(activity.layoutManager.findFirstCompletelyVisibleItemPosition())
            }
        }
    }
}
