/*
 * Adapts the list of discover rows into a single RecyclerView. Each row's layout resource id
 * serves as its view type, and a matching row view is created for each id, with a bucket view as
 * the fallback. The owner sets the click, favorite, impression and refresh callbacks on the
 * adapter, and the adapter hands them to the row views. Carousel and rating rows call onRefresh
 * when they remove themselves. The lookup methods return the position of the first matching row,
 * or -1.
 */
package app.discover

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import displayflags.DisplayParams
import app.discover.items.DiscoverItem
import app.discover.items.ItemSubAdapter
import app.discover.items.StoreAdapter
import analytics.Impression
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.NearbyItemBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.SearchAndFilterBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.Item

class DiscoverRowAdapter : RecyclerView.Adapter<DiscoverRowAdapter.RowViewHolder>() {
    var onBucketClick: ((DiscoverItem, ItemSubAdapter) -> Unit)? = null
    var onPromoClick: ((Item, String, String) -> Unit)? = null
    var onStoreClick: ((StoreInformation, StoreAdapter) -> Unit)? = null
    var onFavoriteRowChanged: ((ItemSubAdapter) -> Unit)? = null
    var onFavoriteClick: ((DisplayParams) -> Unit)? = null
    var onFavoriteAdapter: ((Impression) -> Unit)? = null
    var onRefresh: (() -> Unit)? = null
    val rows: ArrayList<DiscoverRow> = arrayListOf()
    val viewPool = RecyclerView.RecycledViewPool()

    /**
     * Position of the first nearby-item row, or -1 when there is none; it is recomputed on every
     * read.
     */
    val indexOfSpecialRow: Int
        get() = rows.indexOfFirst { it is NearbyItemBucket }

    /**
     * Position of the search and filter card, where the Discover tour starts; -1 when the list has
     * none.
     */
    fun onboardingTargetPosition(): Int {
        return rows.indexOfFirst { it is SearchAndFilterBucket }
    }

    /**
     * Compares exact runtime classes, so a subclass of the row's type does not match. It returns
     * the first match or -1.
     */
    fun indexOfRowType(row: DiscoverRow): Int {
        return rows.indexOfFirst { it::class.java == row::class.java }
    }

    fun getSpecialRows(): List<NearbyItemBucket> {
        return rows.filterIsInstance<NearbyItemBucket>()
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    override fun getItemViewType(position: Int): Int {
        // The layout id doubles as the view type, so rows that share a layout also share view
        // holders.
        return rows[position].layoutFile
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val row = rows[position]
        // Bucket views are also given their position in the list.
        holder.rowView.setDiscoverRow(row)
        if (holder.rowView is DiscoverBucketView) {
            holder.rowView.setVerticalPosition(position)
        }
        if (row is DiscoverBucket) {
            // A recommendation row keeps its holder out of recycling, so its view is not reused
            // for another row.
            if (row.displayType == "RECOMMENDATIONS") {
                holder.setIsRecyclable(false)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val discoverRowView = when (viewType) {
            // Most branches return directly. Only the nearby-item and fallback branches fall
            // through to the wrap at the end.
            R.layout.discover_carousel -> return DiscoverCarouselView(parent.context)
                .apply { setSelfRemovalRunnable { onRefresh?.invoke() } }
                .wrap()

            R.layout.discover_donation_view -> return DiscoverDonationView(parent.context).wrap()
            R.layout.discover_location_card -> return DiscoverLocationView2(parent.context).wrap()
            R.layout.discover_nearby_item -> NearbyItemView(parent.context).apply {
                // These read onPromoClick and onFavoriteClick at click time, so assigning those
                // callbacks after the views exist still takes effect.
                onItemCardViewClicked = FavoriteItemForwarder(this@DiscoverRowAdapter)
                onFavoriteClicked = { item ->
                    onFavoriteClick?.invoke(item)
                }
            }

            R.layout.discover_not_live_here_view -> return NotLiveHereView(parent.context).wrap()
            R.layout.discover_nothing_within_distance_view -> return DiscoverEmptyView(parent.context).wrap()
            R.layout.discover_supermarket_bucket_view -> return DiscoverBucketRow(parent.context).apply {
                // Supermarket rows and fallback bucket views all share this adapter's single
                // viewPool.
                setViewPool(viewPool)
                // Unlike the nearby-item handlers, these consumers capture the callback's value at
                // the moment the view is created. Setting onStoreClick, onBucketClick,
                // onFavoriteClick or onFavoriteRowChanged afterwards does not reach views that
                // already exist, and a null callback passes null.
                setItemConsumer(onStoreClick?.let {
                    { storeInformation: StoreInformation, storeAdapter: StoreAdapter -> it(storeInformation, storeAdapter) }
                })
            }.wrap()

            R.layout.discover_user_referral -> return DiscoverReferralView(parent.context).wrap()
            R.layout.discover_rating -> return AnimationConstants(parent.context)
                .apply { setSelfRemovalRunnable { onRefresh?.invoke() } }
                .wrap()

            R.layout.discover_almost_sold_out_view -> return AlmostSoldOutView(parent.context).wrap()
            R.layout.search_and_filter_card -> return SearchAndFilterCardView(parent.context).wrap()
            else -> DiscoverBucketView(parent.context).apply {
                setBucketImpressionListener { impression: Impression -> onFavoriteAdapter?.invoke(impression) }
                setViewPool(viewPool)
                setItemConsumer(onBucketClick?.let {
                    { item: DiscoverItem, subAdapter: ItemSubAdapter -> it(item, subAdapter) }
                })
                setFavoriteClickConsumer(onFavoriteClick?.let { { params: DisplayParams -> it(params) } })
                setFavoriteAdapterConsumer(onFavoriteRowChanged?.let { { subAdapter: ItemSubAdapter -> it(subAdapter) } })
            }
        }
        return discoverRowView.wrap()
    }

    private fun DiscoverRowView.wrap(): RowViewHolder {
        return RowViewHolder(this)
    }

    class RowViewHolder(val rowView: DiscoverRowView) : RecyclerView.ViewHolder(rowView)
}
