/*
 * Inflates the search and filter card layout into itself and takes full width and content height
 * as a list row. DiscoverRowAdapter creates this view for that layout, and
 * onboardingTargetPosition locates its row.
 */
package app.discover

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchBinding
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.SearchAndFilterBucket

class SearchAndFilterCardView(context: Context) : DiscoverRowView(context) {
    init {
        val binding: SearchBinding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), com.app.tgtg.R.layout.search_and_filter_card, this, true)
        layoutParams = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        val isSearchRow = discoverRow is SearchAndFilterBucket
    }
}
