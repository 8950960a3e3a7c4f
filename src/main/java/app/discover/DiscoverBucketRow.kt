/*
 * A discover row for a supermarket bucket. Each setDiscoverRow call builds a fresh StoreAdapter
 * from the bucket's stores and attaches it to the horizontal list. A store tap passes from the
 * adapter's onStoreClick through storeClickListener to the caller. The listener is read at tap
 * time, so it can be set before or after binding.
 */
package app.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover.items.StoreAdapter
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.SupermarketBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.StoreInformation
import java.util.function.BiConsumer

/**
 * A supermarket bucket: its title and the horizontal list of its stores. A tap on a store goes to
 * [storeClickListener].
 */
class DiscoverBucketRow(context: Context) : DiscoverRowView(context) {
    val binding: Binding
    lateinit var bucket: DiscoverBucket
    /**
     * This empty adapter stands in until the first supermarket bucket is bound.
     */
    var adapter: StoreAdapter = StoreAdapter(null, null)
    var storeClickListener: BiConsumer<StoreInformation, StoreAdapter>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.discover_supermarket_bucket_view, this, true)
        binding = Binding(this)
        // The row spans the discover list's full width, and its height follows its content.
        layoutParams = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.itemList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Sharing one pool across rows lets every row reuse store views that other rows have scrolled
     * away.
     */
    fun setViewPool(viewPool: RecyclerView.RecycledViewPool) {
        binding.itemList.setRecycledViewPool(viewPool)
    }

    fun setItemConsumer(consumer: ((StoreInformation, StoreAdapter) -> Unit)?) {
        // The Kotlin lambda is wrapped as a BiConsumer. Passing null clears the listener.
        storeClickListener = consumer?.let { BiConsumer { store, storeAdapter -> it(store, storeAdapter) } }
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Rows of any other kind are ignored, and the previous bucket stays on screen.
        if (discoverRow !is SupermarketBucket) return
        bucket = discoverRow.bucket
        binding.title.text = bucket.title
        // A new adapter is made on every bind, so the stores of a recycled row never mix with the
        // new bucket's stores.
        adapter = StoreAdapter(bucket.title, bucket.displayType).apply {
            stores.addAll(bucket.stores.orEmpty())
            // storeClickListener is looked up at each tap, so a later setItemConsumer call takes
            // effect without rebinding.
            onStoreClick = { store, storeAdapter -> storeClickListener?.accept(store, storeAdapter) }
        }
        binding.itemList.adapter = adapter
    }

    class Binding(root: View) {
        /**
         * requireViewById throws if the inflated layout lacks either id.
         */
        val title: TextView = root.requireViewById<TextView>(R.id.title)
        val itemList: RecyclerView = root.requireViewById<RecyclerView>(R.id.storeList)
    }
}
