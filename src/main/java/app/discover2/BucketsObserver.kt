/*
 * A function object that a LiveData of the feed can observe directly.
 */
package app.discover2

import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import common.Resource

/**
 * Observer of the view model's feed: hands the rows of each delivered feed to [DiscoverListLambda],
 * which puts them into the list. The content is peeked, not consumed, so a recreated view shows
 * the last feed again.
 */
internal class BucketsObserver(f: DiscoverFragment) : (Resource<List<DiscoverRow>>) -> Unit {

    /**
     * Built once per observer, so every delivered feed goes through the same lambda and fragment.
     */
    private val showRows = DiscoverListLambda(f)

    override fun invoke(resource: Resource<List<DiscoverRow>>) {
        // A resource without content leaves the list as it is.
        resource.peekContent()?.let { rows -> showRows(rows) }
    }
}
