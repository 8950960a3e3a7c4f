package app.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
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

    override fun bind(item: Item) {
        // Pending loads are cancelled first so a slow load for the previous item cannot land on a
        // recycled card.
        binding.ivStoreCoverImage.cancelImageLoad()
        loadImageWithPlaceholder(item.information.coverPicture.currentUrl ?: "", binding.ivStoreCoverImage)
        binding.ivStoreLogo.cancelImageLoad()
        loadImageWithFallback(item.information.logoPicture.currentUrl ?: "", binding.ivStoreLogo)
        val storeName = item.store.storeNameAndBranch
        if (storeName.isNullOrEmpty()) {
            binding.storeName.visibility = View.GONE
        } else {
            binding.storeName.text = storeName
            binding.storeName.visibility = View.VISIBLE
        }
        binding.itemName.text = getItemName(context, item)
        binding.favIcon.updateHeartIcon(item.favorite, false, isCustomized = false)
    }

    override fun setFavoriteOnClickLister(listener: () -> Unit) {
        binding.favIcon.setOnClickListener { listener() }
    }
}
