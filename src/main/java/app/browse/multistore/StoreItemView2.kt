/*
 * Card view for one store. Init inflates the layout, throws if any required child is missing and
 * keeps the children it uses in a StoreItemBinding. Setting item then fills the name, logo, cover
 * image and distance from the first Item and sends card taps to subItemActionListener. The binding
 * is built at construction, so it exists before any assignment to item.
 */
package app.browse.multistore

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.q_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import app.auth.cancelImageLoad
import app.auth.loadImageWithFallback
import app.auth.loadImageWithPlaceholder
import app.databinding.StoreItemBinding
import extensions.setClickListener
import id.setVisible
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

class StoreItemView2(context: Context) : BaseMapItemView(1, context) {
    private lateinit var binding: StoreItemBinding

    init {
        // Inflated without attaching so the root can be added explicitly on the next line.
        val view = LayoutInflater.from(context).inflate(R.layout.item_list_map_various_option_exp, this, false)
        addView(view)

        val cvStore = ViewBindings.findChildViewById(view, R.id.cvStore) as CardView? ?: throw missingView(view, R.id.cvStore)
        val distance = ViewBindings.findChildViewById(view, R.id.distance) as TextView? ?: throw missingView(view, R.id.distance)
        // The gradient, infoLayout and tvSubHeader lookups only check that these views exist;
        // their results are not kept in the binding.
        ViewBindings.findChildViewById(view, R.id.gradient) ?: throw missingView(view, R.id.gradient)
        ViewBindings.findChildViewById(view, R.id.infoLayout) as LinearLayout? ?: throw missingView(view, R.id.infoLayout)
        val ivStoreCoverImage = ViewBindings.findChildViewById(view, R.id.ivStoreCoverImage) as AppCompatImageView?
            ?: throw missingView(view, R.id.ivStoreCoverImage)
        val ivStoreLogo = ViewBindings.findChildViewById(view, R.id.ivStoreLogo) as AppCompatImageView?
            ?: throw missingView(view, R.id.ivStoreLogo)
        val tvStoreName = ViewBindings.findChildViewById(view, R.id.tvStoreName) as TextView? ?: throw missingView(view, R.id.tvStoreName)
        ViewBindings.findChildViewById(view, R.id.tvSubHeader) as TextView? ?: throw missingView(view, R.id.tvSubHeader)

        binding = StoreItemBinding(
            cvStore,
            distance,
            ivStoreCoverImage,
            ivStoreLogo,
            tvStoreName
        )

        // Wraps its width and fills the height of its RecyclerView row.
        layoutParams = RecyclerView.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
    }

    /**
     * Receives store taps from the card; when it is null, taps do nothing.
     */
    var subItemActionListener: ItemActionListener? = null

    override var item: List<Item>?
        get() = super.item
        set(value) {
            super.item = value
            // A null value fails this cast and throws, and an empty list throws at items[0]. So
            // only non-empty lists can be assigned, and only the first element is shown.
            val items = value as List<Item>
            setGravity(Gravity.NO_GRAVITY)
            setCircleLogo(items[0])
            binding.tvStoreName.text = items[0].store.storeNameAndBranch
            // A missing cover URL becomes an empty string before loading.
            setCoverImage(items[0].information.coverPicture.currentUrl ?: "")
            setDistance(items[0])

            // A tap on the card opens the store with its items, given by the first item.
            binding.cvStore.setClickListener { subItemActionListener?.onStoreClicked(items[0]) }
        }

    // Reports a child view missing from the inflated layout by its resource name
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    private fun setCircleLogo(item: Item) {
        // Cancels any pending load on this view before starting a new one.
        binding.ivStoreLogo.cancelImageLoad()
        val imageUrl = item.information.logoPicture.currentUrl ?: ""
        loadImageWithFallback(imageUrl, binding.ivStoreLogo)
    }

    private fun setCoverImage(imageUrl: String) {
        binding.ivStoreCoverImage.cancelImageLoad()
        loadImageWithPlaceholder(imageUrl, binding.ivStoreCoverImage)
    }

    private fun setDistance(item: Item) {
        binding.distance.text = q_2.L(item.distance)
        // The text is set in every case, but the label is visible only when the distance is not
        // exactly 0.0.
        binding.distance.setVisible(item.distance != 0.0)
    }
}
