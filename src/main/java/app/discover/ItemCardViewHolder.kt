/*
 * The item card used inside a bucket's horizontal list. Setting DiscoverItem.item calls bind,
 * which draws the card through the showItem extension. ItemListItem also uses showItem for the
 * rows of a bucket's full list. The heart's click is exposed separately from clicks on the rest of
 * the card.
 */
package app.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.activity.q_2
import app.auth.TimeFormatter
import androidx.recyclerview.widget.RecyclerView
import app.auth.dpToPx
import app.auth.cancelImageLoad
import app.auth.getItemName
import app.auth.loadImageWithFallback
import app.auth.loadImageWithPlaceholder
import app.databinding.ListItemViewBinding
import app.discover.items.DiscoverItem
import com.app.tgtg.model.remote.item.response.Item

/**
 * The item card of a discover bucket: cover picture, store logo, store and item name and the
 * favourite heart.
 */
class ItemCardViewHolder(context: Context) : DiscoverItem(context) {
    val binding: ListItemViewBinding = ListItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Cards sit side by side in the bucket's row, each as wide as a card.
        layoutParams = RecyclerView.LayoutParams(240.dpToPx(), LayoutParams.WRAP_CONTENT)
    }

    /**
     * Reached from the DiscoverItem.item setter, so rebinding is simply a matter of setting item
     * again.
     */
    override fun bind(item: Item) = binding.showItem(item)

    override fun setFavoriteOnClickLister(listener: () -> Unit) {
        // Each call replaces the heart's previous listener.
        binding.favIcon.setOnClickListener { listener() }
    }
}

/** Shows [item] on an item card: cover picture, store logo, store and item name, pickup time, price and the favourite heart. */
fun ListItemViewBinding.showItem(item: Item) {
    // Pending loads are cancelled first so a slow load for the previous item cannot land on a
    // recycled card.
    ivStoreCoverImage.cancelImageLoad()
    // A missing cover URL is passed as an empty string, never as null.
    loadImageWithPlaceholder(item.information.coverPicture.currentUrl ?: "", ivStoreCoverImage)
    ivStoreLogo.cancelImageLoad()
    // The logo goes through the fallback loader, while the cover above goes through the
    // placeholder loader.
    loadImageWithFallback(item.information.logoPicture.currentUrl ?: "", ivStoreLogo)
    val storeName = item.store.storeNameAndBranch
    // A null or empty name hides the view entirely. A recycled card shows it again when the next
    // item has a name.
    if (storeName.isNullOrEmpty()) {
        this.storeName.visibility = View.GONE
    } else {
        this.storeName.text = storeName
        this.storeName.visibility = View.VISIBLE
    }
    itemName.text = getItemName(root.context, item)
    // When it is collected and what it costs, as the favourites list shows them.
    pickupTime.text = TimeFormatter.getPickupStatusText(root.context, item.pickupInterval, item.itemState, true)
    price.text = q_2.N(item.information.displayPrice, 1)
    favIcon.updateHeartIcon(item.favorite, false, isCustomized = false)
}
