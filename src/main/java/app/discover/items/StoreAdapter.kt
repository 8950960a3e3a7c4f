/*
 * Shows a supermarket bucket's stores as list item cards that carry only a cover, a logo and a
 * name. The click listener is attached once per holder. At tap time it looks the store up by the
 * holder's current adapter position, so it keeps matching the right store after the list shifts.
 * It passes this adapter along, so the receiver can read the bucket's title and display type.
 */
package app.discover.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.auth.cancelImageLoad
import app.auth.loadImageWithFallback
import app.auth.loadImageWithPlaceholder
import app.databinding.ListItemViewBinding
import com.app.tgtg.model.remote.item.StoreInformation

/**
 * The horizontal store list of a supermarket bucket. [storeName] is the bucket's title, which the
 * store sheet shows as its category; [displayType] is the bucket's display type.
 */
class StoreAdapter(
    val storeName: String?,
    val displayType: String?
) : RecyclerView.Adapter<StoreAdapter.StoreHolder>() {
    /**
     * Filled by the caller; positions index straight into it, so it has to change together with
     * the adapter's notify calls.
     */
    val stores: ArrayList<StoreInformation> = arrayListOf()
    var onStoreClick: ((StoreInformation, StoreAdapter) -> Unit)? = null

    override fun getItemCount(): Int = stores.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreHolder {
        val binding = ListItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = StoreHolder(binding)
        binding.root.setOnClickListener {
            val position = holder.bindingAdapterPosition
            // A card that is being removed has no position and ignores the tap.
            if (position != RecyclerView.NO_POSITION) {
                onStoreClick?.invoke(stores[position], this)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: StoreHolder, position: Int) {
        val store = stores[position]
        val binding = holder.binding
        // Any load still running for this recycled card is cancelled before this store's picture
        // is requested.
        binding.ivStoreCoverImage.cancelImageLoad()
        // A store without a cover URL passes an empty string to the loader.
        loadImageWithPlaceholder(store.coverImage.currentUrl ?: "", binding.ivStoreCoverImage)
        binding.ivStoreLogo.cancelImageLoad()
        // The logo goes through the fallback loader, while the cover uses the placeholder loader.
        loadImageWithFallback(store.logoPicture.currentUrl ?: "", binding.ivStoreLogo)
        // The name is made visible on every bind, so a recycled card always shows it.
        binding.storeName.text = store.storeNameAndBranch
        binding.storeName.visibility = View.VISIBLE
        // A store card shows no single offer, so the item lines and the heart stay hidden.
        binding.itemName.visibility = View.GONE
        binding.pickupTime.visibility = View.GONE
        binding.favIcon.visibility = View.GONE
    }

    class StoreHolder(val binding: ListItemViewBinding) : RecyclerView.ViewHolder(binding.root)
}
