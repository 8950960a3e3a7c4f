package app.discover2

import app.discover.NearbyItemView
import app.discover.SearchFilterHolder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.tabdiscover.model.buckets.NearbyItemBucket
import tracking.ImpressionSource

internal class DiscoverScrollListener(private val f: DiscoverFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (f.discoverViewModel.analytics.isEnabled()) {
                // Tooltips appear only when scrolling stops: ordinal 2 shows search, 4 shows
                // filter.
                when (f.getOnboardingStep().ordinal) {
                    2 -> f.showSearchTooltip()
                    4 -> f.showFilterTooltip()
                }
            }
        }
    }

    override fun onScrolled(r: RecyclerView, dx: Int, dy: Int) {
        // Small scrolls of 10 px or less are ignored.
        if (dy > 10 || dy < -10) {
            with(f.binding!!.recyclerView.layoutManager as LinearLayoutManager) {
                var a = R0()
                val b = T0()
                // -1 means no visible rows, so the loop is skipped.
                if (a != -1 && b != -1) {
                    while (a <= b) {
                        (s(a) as? SearchFilterHolder)?.setActive(false)
                        // Impressions for all current rows are tracked once per visible nearby
                        // item found in the range.
                        if (s(a) is NearbyItemView) {
                            f.impressionHelper.trackImpressions(
                                f.discoverAdapter.currentRows().map { (it as? NearbyItemBucket)?.item },
                                f.binding!!.recyclerView.layoutManager as LinearLayoutManager,
                                ImpressionSource.DISCOVER,
                                null,
                                0,
                                ImpressionHandler(f)
                            )
                        }
                        a++
                    }
                }
            }
        }
    }
}
