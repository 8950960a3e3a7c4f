/*
 * Tracks Discover list rows as the outer RecyclerView attaches and detaches them. On detach it
 * drops impression keys so those items can be recorded again, and saves each bucket row's
 * horizontal scroll offset under its title in the fragment's bucketIndexes. On attach it wires the
 * search card's listeners to the fragment and scrolls bucket rows horizontally by the amount
 * indexOfBucket returns for their title.
 */
package app.discover2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.discover.DiscoverBucketRow
import app.discover.NearbyItemView
import app.discover.SearchAndFilterCardView
import app.discover.DiscoverBucketView as SearchFilterHolder
import com.app.tgtg.R
import com.app.tgtg.customview.SearchAndFilterView
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.Item
import androidx.core.view.children

internal class DiscoverAttachListener(val discoverFragment: DiscoverFragment) : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewDetachedFromWindow(view: View) {
        val fragment = discoverFragment
        if (view is NearbyItemView) {
            for (i in fragment.discoverAdapter.getSpecialRows()) {
                val impressionHelper = fragment.impressionHelper
                // Keys are the item id followed by "VERTICAL", and the key of every special row is
                // removed whenever any NearbyItemView detaches.
                val key = i.item.information.itemId + "VERTICAL"
                impressionHelper.impressions.remove(key)
            }
        } else if (view is SearchFilterHolder) {
            for (j in view.adapter.items.filterIsInstance<Item>()) {
                val impressionHelper = view.impressionHelper
                // The item id must be non-null and the row must be a DiscoverBucket, or these
                // lines throw; the key is item id plus fillerType.
                val itemId = j.information.itemId!!
                val row = view.row as DiscoverBucket
                val key = itemId + row.fillerType
                impressionHelper.impressions.remove(key)
            }
            val item = view.binding.title.text.toString()
            val computeHorizontalScrollOffset = view.binding.itemList.computeHorizontalScrollOffset()
            // Remember the horizontal scroll position of this bucket by its title
            val buckets = fragment.bucketIndexes
            // Entries are matched by title text, and only the first match is updated.
            val collect = buckets.filter { (bucketName, _) ->
                bucketName == item
            }.toMutableList()
            if (collect.isEmpty()) {
                buckets.add(Pair(item, computeHorizontalScrollOffset))
            } else {
                // The old entry is removed and the new pair appended, so it moves to the end; for
                // example, ("Nearby", 0) becomes ("Nearby", 240) after a 240 px scroll.
                val pair = Pair(collect[0].first, computeHorizontalScrollOffset)
                buckets.remove(collect[0])
                buckets.add(pair)
            }
        }
    }

    override fun onChildViewAttachedToWindow(view: View) {
        val discoverFragment = this.discoverFragment
        if (view is SearchAndFilterCardView) {
            // The card is the first SearchAndFilterCardView among the list's current children,
            // which need not be the attached view; first() throws if there is none.
            val discoverCardSearch = discoverFragment.binding.bucketListRecyclerView.children.filter(IsSearchCardPredicate).first() as SearchAndFilterCardView
            discoverFragment.searchAndFilterCard = discoverCardSearch
            discoverFragment.searchAndFilterView = discoverCardSearch.findViewById<View>(R.id.searchView) as SearchAndFilterView
            discoverFragment.searchAndFilterView.setOnSearchListener(SearchTextListener(discoverFragment))
            discoverFragment.searchAndFilterView.setOnFilterListener(RefreshFragmentAction(discoverFragment))
            discoverFragment.searchAndFilterView.setOnCancelListener(FilterDotConsumer(discoverFragment))
        }
        if (view is SearchFilterHolder) {
            val indexOfBucket = discoverFragment.indexOfBucket(view.binding.title.text.toString())
            view.binding.itemList.let { recyclerView ->
                if (recyclerView.isLaidOut && recyclerView.isLayoutRequested.not())
                    recyclerView.scrollBy(indexOfBucket, 0)
                else
                    recyclerView.addOnLayoutChangeListener(BucketScrollOnLayoutListener(indexOfBucket))
            }
        }
        if (view is DiscoverBucketRow) {
            val indexOfBucket = discoverFragment.indexOfBucket(view.binding.title.text.toString())
            view.binding.itemList.let { recyclerView ->
                if (recyclerView.isLaidOut && recyclerView.isLayoutRequested.not())
                    recyclerView.scrollBy(indexOfBucket, 0)
                else
                    recyclerView.addOnLayoutChangeListener(ItemListScrollOnLayoutListener(indexOfBucket))
            }
        }
    }
}
