/*
 * A discover row for one bucket. setDiscoverRow either clears the row for non-bucket rows or
 * builds an ItemSubAdapter holding the bucket's items, click consumers and browse button.
 * Impressions are tracked once after each bind and again whenever a horizontal scroll stops. They
 * go through impressionHelper to the listener, tagged with the bucket's filler type and the row's
 * verticalPosition.
 */
package app.discover

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Impression
import analytics.ImpressionContextType
import app.discover.items.DiscoverItem
import app.discover.items.ItemSubAdapter
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import displayflags.DisplayParams
import impressions.ImpressionHelper

/**
 * A discover bucket: its title, a button to browse the whole bucket and the horizontal list of its
 * items. Rows that are not buckets (the placeholder shown while loading) leave it empty.
 */
class DiscoverBucketView(context: Context) : DiscoverRowView(context) {
    val binding: Binding
    var row: DiscoverRow? = null
    /**
     * This empty adapter stands in until the first row is bound. trackImpressions reads its items.
     */
    var adapter: ItemSubAdapter = ItemSubAdapter(null, null)
    @JvmField var impressionHelper = ImpressionHelper()
    /**
     * The row's position in the vertical discover list, passed along with each impression. It is 0
     * until set.
     */
    private var verticalPosition = 0
    private var impressionListener: ((Impression) -> Unit)? = null
    private var itemConsumer: ((DiscoverItem, ItemSubAdapter) -> Unit)? = null
    private var favoriteClickConsumer: ((DisplayParams) -> Unit)? = null
    private var favoriteAdapterConsumer: ((ItemSubAdapter) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.discover_bucket_view, this, true)
        binding = Binding(this)
        layoutParams = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.itemList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.itemList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Impressions are counted where a horizontal scroll comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackImpressions()
                }
            }
        })
    }

    /**
     * An inactive row stops a sideways scroll still running in its list, so it does not go on
     * while the discover list scrolls vertically.
     */
    fun setActive(active: Boolean) {
        if (!active) {
            binding.itemList.stopScroll()
        }
    }

    fun setVerticalPosition(position: Int) {
        verticalPosition = position
    }

    fun setBucketImpressionListener(listener: (Impression) -> Unit) {
        impressionListener = listener
    }

    fun setViewPool(viewPool: RecyclerView.RecycledViewPool) {
        binding.itemList.setRecycledViewPool(viewPool)
    }

    fun setItemConsumer(consumer: ((DiscoverItem, ItemSubAdapter) -> Unit)?) {
        // The adapter copies this reference when a row is bound, so a new consumer only takes
        // effect at the next setDiscoverRow.
        itemConsumer = consumer
    }

    fun setFavoriteClickConsumer(consumer: ((DisplayParams) -> Unit)?) {
        // This consumer is read inside the adapter's favourite callback at tap time, so a change
        // takes effect at once. The same holds for the adapter consumer below.
        favoriteClickConsumer = consumer
    }

    fun setFavoriteAdapterConsumer(consumer: ((ItemSubAdapter) -> Unit)?) {
        favoriteAdapterConsumer = consumer
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        row = discoverRow
        // A non-bucket row gets an empty adapter, so the items of a previously bound bucket do not
        // stay visible.
        if (discoverRow !is DiscoverBucket) {
            binding.title.text = null
            binding.btnBrowseBucket.visibility = View.GONE
            adapter = ItemSubAdapter(null, null)
            binding.itemList.adapter = adapter
            return
        }
        binding.title.text = discoverRow.title
        binding.btnBrowseBucket.visibility = View.VISIBLE
        // The listener is set again on every bind, so the browse button always opens the bucket
        // that is currently bound.
        binding.btnBrowseBucket.setOnClickListener { openBucket(discoverRow) }
        adapter = ItemSubAdapter(discoverRow.displayType, discoverRow.fillerType).apply {
            // A bucket with null items gives an empty list instead of failing.
            items.addAll(discoverRow.items.orEmpty())
            onItemClick = itemConsumer
            onFavoriteClick = { item, subAdapter ->
                // The list that holds the item is handed on first, so it can be refreshed once the
                // favourite has changed.
                favoriteAdapterConsumer?.invoke(subAdapter)
                favoriteClickConsumer?.invoke(item)
            }
        }
        binding.itemList.adapter = adapter
        // Posting waits until the list has laid out its children, so the visible range is known
        // when impressions are counted.
        binding.itemList.post { trackImpressions() }
    }

    /** Items already reported by this row are not reported again. */
    fun trackImpressions() {
        // Nothing is tracked if there is no listener, the row is not a bucket, or the list uses a
        // different layout manager.
        val listener = impressionListener ?: return
        val bucket = row as? DiscoverBucket ?: return
        val layoutManager = binding.itemList.layoutManager as? LinearLayoutManager ?: return
        // The layout manager tells the helper which of the adapter's items are on screen.
        impressionHelper.trackImpressions(
            adapter.items, layoutManager, ImpressionContextType.DISCOVER, bucket.fillerType, verticalPosition, listener
        )
    }

    private fun openBucket(bucket: DiscoverBucket) {
        val intent = Intent(context, BrowseBucketActivity::class.java)
        // These extras let the browse screen show the same bucket. enter_from records that the
        // user came from the discover screen.
        intent.putExtra("DISPLAY_TYPE", bucket.displayType)
        intent.putExtra("FILLER_TYPE", bucket.fillerType)
        intent.putExtra("TITLE", bucket.title)
        intent.putExtra("enter_from", "Screen_Discover")
        context.startActivity(intent)
    }

    class Binding(root: View) {
        val title: TextView = root.requireViewById<TextView>(R.id.title)
        val btnBrowseBucket: TextView = root.requireViewById<TextView>(R.id.btnBrowseBucket)
        val itemList: RecyclerView = root.requireViewById<RecyclerView>(R.id.itemList)
    }
}
