/*
 * List row for one store. It binds the store's cover image, logo, name, branch and distance into
 * the row layout and sets a spoken description for the whole row. BucketItemClickHandler reads
 * store from this row to open the store preview on a tap.
 */
package app.discover.browse

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.q_2
import androidx.recyclerview.widget.RecyclerView
import app.auth.cancelImageLoad
import app.auth.isNullOrEmpty
import app.auth.loadImageWithFallback
import app.auth.loadImageWithPlaceholder
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import com.mikepenz.fastadapter.items.AbstractItem

class StoreListItem(val store: StoreInformation?) : AbstractItem<StoreListItem.StoreViewHolder>() {
    override val type: Int
        get() = R.id.browse_supermarket_list_item

    override val layoutRes: Int
        get() = R.layout.supermarket_list_item_view

    override fun getViewHolder(view: View): StoreViewHolder = StoreViewHolder(view)

    override fun bindView(
        holder: StoreViewHolder,
        payloads: List<Any>,
    ) {
        holder.let { h ->
            h.itemView.isSelected = isSelected
            // With a null store, only the selection state is updated and every other view keeps
            // what it showed before.
            store?.let { s ->
                val coverImageUrl = s.coverImage.currentUrl
                h.itemView.apply {
                    // Each image view goes through cancelImageLoad before a new load starts into
                    // it. The cover uses the placeholder loader and the logo the fallback loader.
                    requireViewById<ImageView>(R.id.storeCoverImage).cancelImageLoad()
                    // A missing URL is passed on as an empty string.
                    loadImageWithPlaceholder(coverImageUrl ?: "", requireViewById<ImageView>(R.id.storeCoverImage))
                    val logoUrl = s.logoPicture.currentUrl
                    requireViewById<ImageView>(R.id.ivStoreLogo).cancelImageLoad()
                    loadImageWithFallback(logoUrl ?: "", requireViewById<ImageView>(R.id.ivStoreLogo))
                    // Name and branch are hidden when empty and made visible again otherwise; a
                    // recycled row may have hidden them in an earlier bind.
                    if (s.storeName.isNullOrEmpty()) {
                        requireViewById<TextView>(R.id.storeName).visibility = View.GONE
                    } else {
                        requireViewById<TextView>(R.id.storeName).text = s.storeName
                        requireViewById<TextView>(R.id.storeName).visibility = View.VISIBLE
                    }
                    if (s.branch.isNullOrEmpty()) {
                        requireViewById<TextView>(R.id.branchName).visibility = View.GONE
                    } else {
                        requireViewById<TextView>(R.id.branchName).text = s.branch
                        requireViewById<TextView>(R.id.branchName).visibility = View.VISIBLE
                    }
                    requireViewById<TextView>(R.id.distance).text = q_2.L(s.distance)

                    // Parts are joined with three dots and a space, e.g. name Bakery and branch
                    // Centre give Bakery... Centre... then the formatted distance and a trailing
                    // separator.
                    contentDescription = s.storeName + "... " + s.branch + "... " + q_2.L(s.distance) + "... "
                }
            }
        }
    }

    class StoreViewHolder(
        val view: View,
    ) : RecyclerView.ViewHolder(view)
}
