/*
 * Reacts to scrolling of the discover list: when scrolling stops it may advance the onboarding
 * tour, and on larger scroll steps it deactivates visible bucket views and tracks impressions for
 * nearby items.
 */
package app.discover2

import app.discover.NearbyItemView
import app.discover.DiscoverBucketView as SearchFilterHolder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.tabdiscover.model.buckets.NearbyItemBucket
import analytics.ImpressionContextType as ImpressionSource

internal class DiscoverScrollListener(private val f: DiscoverFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (f.discoverViewModel.analytics.isNewNavigationEnabled()) {
                // Subtracting one sends step 3 to showOnboardingStep3 and step 5 to
                // showOnboardingStep5; every other step does nothing.
                when (f.getOnboardingStep() - 1) {
                    2 -> f.showOnboardingStep3()
                    4 -> f.showOnboardingStep5()
                }
            }
        }
    }

    override fun onScrolled(r: RecyclerView, dx: Int, dy: Int) {
        // Moves of 10 pixels or less either way are ignored; for example, dy = 8 skips the loop
        // while dy = -11 runs it.
        if (dy > 10 || dy < -10) {
            with(f.binding!!.bucketListRecyclerView.layoutManager as LinearLayoutManager) {
                var a = findFirstVisibleItemPosition()
                val b = findLastVisibleItemPosition()
                if (a != -1 && b != -1) {
                    while (a <= b) {
                        (findViewByPosition(a) as? SearchFilterHolder)?.setActive(false)
                        if (findViewByPosition(a) is NearbyItemView) {
                            // One full impression call is made per visible NearbyItemView, so two
                            // such views on screen give two calls; rows that are not a
                            // NearbyItemBucket map to null.
                            f.impressionHelper.trackImpressions(
                                f.discoverAdapter.rows.map { (it as? NearbyItemBucket)?.item },
                                f.binding!!.bucketListRecyclerView.layoutManager as LinearLayoutManager,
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
