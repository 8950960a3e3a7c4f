/*
 * The adapter's items list is the single source of pages. Each page view is created by view type
 * and then given its row on bind. Only the careers card can remove itself: its callback goes
 * through removeRow, which updates items, notifies the RecyclerView and then calls onChanged.
 */
package app.discover.items

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover.DiscoverCareersView
import app.discover.DiscoverDonationView
import app.discover.DiscoverIxneLorView
import app.discover.DiscoverReferralView
import app.discover.DiscoverRowView
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow

/**
 * The pages of a discover carousel; each page is a card row. A card that dismisses itself is
 * taken out of [items] and [onChanged] is told, so the carousel can update its dots or remove
 * itself when it is empty.
 */
class CarouselAdapter : RecyclerView.Adapter<CarouselAdapter.PageHolder>() {
    val items: ArrayList<DiscoverRow> = arrayListOf()
    var onChanged: (() -> Unit)? = null

    override fun getItemCount(): Int = items.size

    // The layout id doubles as the view type, as in the discover list.
    override fun getItemViewType(position: Int): Int = items[position].layoutFile

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val page: DiscoverRowView = when (viewType) {
            // The careers card is the only page given a removal callback. The other pages cannot
            // take themselves out through this adapter.
            R.layout.discover_careers -> DiscoverCareersView(parent.context) { row -> removeRow(row) }
            R.layout.discover_donation_view -> DiscoverDonationView(parent.context)
            R.layout.discover_user_referral -> DiscoverReferralView(parent.context)
            R.layout.discover_how_does_it_work -> DiscoverIxneLorView(parent.context)
            else -> throw IllegalStateException("No carousel page for layout $viewType")
        }
        // Pages fill the carousel's width so it settles on one page at a time.
        page.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return PageHolder(page)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // A reused page is handed the row at its new position. setDiscoverRow resets whatever the
        // page showed before.
        holder.page.setDiscoverRow(items[position])
    }

    private fun removeRow(row: DiscoverRow) {
        // indexOf compares rows by equality. If the row is not found, nothing is removed, but
        // onChanged is still called.
        val position = items.indexOf(row)
        if (position != -1) {
            items.removeAt(position)
            // Only the removed page is animated out, and later pages shift down by one. For
            // example, removing index 1 of 3 leaves 2 pages at indexes 0 and 1.
            notifyItemRemoved(position)
        }
        onChanged?.invoke()
    }

    class PageHolder(val page: DiscoverRowView) : RecyclerView.ViewHolder(page)
}
