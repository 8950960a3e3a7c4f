/*
 * FastAdapter item that binds one Item to a browse row and keeps the row's heart in step with the
 * item. bindView cancels and restarts both image loads, fills the texts from the item helpers and
 * TimeFormatter, and registers a favourite listener on the item. unbindView removes that listener,
 * so a recycled row is not updated by an item it no longer shows.
 */
package app.browse

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.q_2
import androidx.recyclerview.widget.RecyclerView
import app.auth.cancelImageLoad
import app.auth.getItemName
import app.auth.getItemsLeftText
import app.auth.loadImageWithFallback
import app.auth.loadImageWithPlaceholder
import app.auth.TimeFormatter
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * One item of the browse list: cover, store logo and name, item name, pickup time, stock and
 * distance. A tap on the heart goes to [onFavoriteClick]; [onFavoriteChanged] is told when the
 * item's favourite state is changed while the row is bound.
 */
class BrowseListItem(
    val item: Item?,
    private val onFavoriteChanged: ((Item) -> Unit)? = null,
    private val onFavoriteClick: ((Item) -> Unit)? = null,
) : AbstractItem<BrowseListItem.BrowseItemViewHolder>() {

    override val type: Int
        get() = R.id.browse_list_item

    override val layoutRes: Int
        get() = R.layout.browse_list_item

    /**
     * Derived from the item id's hash, so it stays the same across rebinds of one item. With no
     * item or no id it is -1, and assignments are ignored.
     */
    override var identifier: Long
        get() = item?.information?.itemId?.hashCode()?.toLong() ?: -1L
        set(value) {}

    override fun getViewHolder(v: View): BrowseItemViewHolder = BrowseItemViewHolder(v)

    override fun bindView(holder: BrowseItemViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // With no item, nothing below runs and no favourite listener is registered.
        val item = item ?: return
        val context = holder.itemView.context
        holder.itemView.apply {
            // A recycled row may still be loading the images of its previous item.
            requireViewById<ImageView>(R.id.ivStoreCoverImage).cancelImageLoad()
            loadImageWithPlaceholder(item.information.coverPicture.currentUrl ?: "", requireViewById(R.id.ivStoreCoverImage))
            requireViewById<ImageView>(R.id.ivStoreLogo).cancelImageLoad()
            loadImageWithFallback(item.information.logoPicture.currentUrl ?: "", requireViewById(R.id.ivStoreLogo))
            requireViewById<TextView>(R.id.tvStoreName).text = item.store.storeNameAndBranch
            requireViewById<TextView>(R.id.tvItemName).text = getItemName(context, item)
            requireViewById<TextView>(R.id.tvPickupTimes).text =
                TimeFormatter.buildPickupText(context, item.pickupInterval, item.itemState, false)
            requireViewById<TextView>(R.id.tvStockText).text = getItemsLeftText(context, item)
            requireViewById<TextView>(R.id.distance).text = q_2.L(item.distance)
            requireViewById<ImageView>(R.id.ivFavorite).isSelected = item.favorite
            // The click only reports the item. The heart changes only when the item's favourite
            // listener below fires.
            requireViewById<ImageView>(R.id.ivFavorite).setOnClickListener { onFavoriteClick?.invoke(item) }
        }
        // Lets a favourite change made anywhere while this row is bound update the heart and reach
        // onFavoriteChanged.
        item.setOnFavoriteChangedListener { favorite ->
            holder.itemView.requireViewById<ImageView>(R.id.ivFavorite).isSelected = favorite
            onFavoriteChanged?.invoke(item)
        }
    }

    override fun unbindView(holder: BrowseItemViewHolder) {
        super.unbindView(holder)
        // Detaching the listener keeps the item from changing the heart of a view that may now
        // show another item.
        item?.setOnFavoriteChangedListener(null)
    }

    class BrowseItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
