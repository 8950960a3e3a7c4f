/*
 * Binds a list of items into the richer store card, reading every shown value from the item at
 * index DEFAULT_VALUE. The layout is inflated once in the binding initializer, so each assignment
 * to item only rewrites existing views. bindItems fills the logo, cover, prices, rating, distance,
 * status badge, favourite state and dynamic pricing icon through small setters, and it dims the
 * cover when there is no stock. Taps on the card and on the heart go through TypedClickListener to
 * subItemActionListener.
 */
package app.browse.multistore

import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.auth.TimeFormatter
import app.auth.cancelImageLoad
import app.auth.getItemName
import app.auth.getItemStatusColor
import app.auth.getItemStatusDrawable
import app.auth.getItemStatusText
import app.auth.hasStock
import app.auth.loadImageWithFallback
import app.auth.loadImageWithPlaceholder
import app.databinding.StoreItemBinding
import app.browse.multistore.TypedClickListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.DynamicPriceInfo
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.payment.Price
import id.setVisible
import java.text.DecimalFormat

class StoreItemView(context: Context) : BaseItemView(context = context) {
    override var item: List<Item>?
        get() = super.item
        set(value) = bindItems(value)

    /**
     * Set by the host. TypedClickListener calls onItemSelected for a card tap and onItemUpdated
     * for a heart tap; while this is null, taps do nothing.
     */
    var subItemActionListener: ItemActionListener? = null
    /**
     * The layout is inflated without attaching and then added by addView inside apply, so its root
     * becomes a child of this view during construction.
     */
    private val binding: StoreItemBinding =
        StoreItemBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.item_list_map_single_store_exp, this, false).apply {
                addView(this)
            }
        )

    init {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT)
    }

    private fun bindItems(items: List<Item>?) {
        super.item = items
        // A null list throws at this cast, and an empty one throws at the first index below.
        items as List<Item>
        gravity = Gravity.NO_GRAVITY

        setCircleLogo(items[DEFAULT_VALUE])
        binding.storeName.text = items[DEFAULT_VALUE].store.storeNameAndBranch
        setCoverImage(items[DEFAULT_VALUE].information.coverPicture.currentUrl ?: "")

        items[DEFAULT_VALUE].let {
            binding.tvPickupTimes.visibility = VISIBLE
            val text: SpannableStringBuilder =
                TimeFormatter.buildPickupText(context, it.pickupInterval, it.itemState, false)
            // Black when both interval ends are present, neutral_60 otherwise. Only the colour
            // depends on this; the text is always set.
            if (it.pickupInterval.intervalStart != null && it.pickupInterval.intervalEnd != null) {
                binding.tvPickupTimes.setTextColor(
                    ContextCompat.getColor(context, android.R.color.black)
                )
            } else {
                binding.tvPickupTimes.setTextColor(
                    ContextCompat.getColor(context, R.color.neutral_60)
                )
            }
            binding.tvPickupTimes.text = text
        }

        setOldPrice(items[DEFAULT_VALUE])
        setPrice(items[DEFAULT_VALUE])
        setRatingAndDistance(items[DEFAULT_VALUE])
        setIsNewItem(items[DEFAULT_VALUE].itemIsNew)
        setShopStatus(items[DEFAULT_VALUE])
        // An item without stock dims the cover image and its gradient to 0.4 alpha. An item with
        // stock sets both back to 1, so a reused card does not keep an earlier dimming.
        val alpha = if (items[DEFAULT_VALUE].hasStock()) 1f else 0.4f
        binding.ivStoreCoverImage.alpha = alpha
        binding.gradient.alpha = alpha

        setFavorite(items[DEFAULT_VALUE])
        binding.itemName.text = getItemName(context, items[DEFAULT_VALUE])
        binding.itemName.visibility = View.VISIBLE
        // Both listeners get the whole list but act only on its first element. Kind 1 on the heart
        // calls onItemUpdated, and kind 0 on the card calls onItemSelected.
        binding.favIcon.setOnClickListener(TypedClickListener(1, this, items))
        binding.cvStore.setOnClickListener(
            TypedClickListener(
                kind = 0,
                parent = this,
                payload = items
            )
        )
        setupDynamicPricingView(items[DEFAULT_VALUE].information.dynamicPriceInfo)
    }

    private fun setCircleLogo(item: Item) {
        binding.ivStoreLogo.cancelImageLoad()

        loadImageWithFallback(
            item.information.logoPicture.currentUrl ?: "",
            binding.ivStoreLogo
        )
    }

    private fun setCoverImage(url: String) {
        binding.ivStoreCoverImage.cancelImageLoad()

        loadImageWithPlaceholder(
            url,
            binding.ivStoreCoverImage
        )
    }

    private fun setFavorite(item: Item) {
        binding.favIcon.updateHeartIcon(item.favorite, animate = false, isCustomized = false)
    }

    private fun setIsNewItem(isNew: Boolean) {
        binding.tvNew.setVisible(isNew)
    }

    private fun setOldPrice(item: Item) {
        // The old price shows only when displayValue is non-null with non-zero minorUnits; for
        // example, 0 minor units leaves the text empty. The strike-through flag is OR-ed into the
        // existing paint flags.
        if (item.information.displayValue != null && (item.information.displayValue as Price).minorUnits != 0) {
            binding.tvOldPrice.text = androidx.activity.q_2.N(item.information.displayValue, 1)
            binding.tvOldPrice.paintFlags =
                binding.tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.tvOldPrice.text = ""
        }
    }

    private fun setPrice(item: Item) {
        // The price colour is primary_30 with stock and neutral_60 without.
        binding.tvPrice.text = androidx.activity.q_2.N(item.information.displayPrice, 1)
        binding.tvPrice.setTextColor(
            ContextCompat.getColor(
                binding.tvPrice.context,
                if (item.hasStock()) R.color.primary_30 else R.color.neutral_60
            )
        )
    }

    private fun setRatingAndDistance(item: Item) {
        binding.distance.text =
            androidx.activity.q_2.L(item.distance)

        // A distance of exactly 0.0 hides the distance text.
        if (item.distance == 0.0) {
            binding.distance.setVisible(false)
        } else {
            binding.distance.setVisible(true)
        }

        if (item.information.averageOverallRating != null) {
            binding.itemRating.setVisible(true)
            binding.ratingIcon.setVisible(true)
            binding.distanceSeparator.setVisible(true)
            binding.space.setVisible(true)
            // The pattern keeps one decimal with no forced integer digit, so 4.56 shows as 4.6 and
            // 0.5 as .5.
            val decimalFormat = DecimalFormat("#.0")
            binding.itemRating.text =
                decimalFormat.format(item.information.averageOverallRating!!.rating)

            // The separator and space appear only when both rating and distance are visible, so a
            // 0.0 distance hides them even when there is a rating.
            if (item.distance == 0.0) {
                binding.distanceSeparator.setVisible(false)
                binding.space.setVisible(false)
            } else {
                binding.distanceSeparator.setVisible(true)
                binding.space.setVisible(true)
            }
        } else {
            // Without a rating, all rating views and the separator are hidden regardless of
            // distance.
            binding.itemRating.setVisible(false)
            binding.ratingIcon.setVisible(false)
            binding.distanceSeparator.setVisible(false)
            binding.space.setVisible(false)
        }
    }

    private fun setShopStatus(item: Item) {
        // There are three cases. A pickup start not yet in the past shows the collection date in
        // primary_40 on a white background. Otherwise, fewer than 5 available shows the status
        // text, drawable and colour from the item helpers; in all other cases the badge is hidden.
        // Unlike the map card, only intervalStart is checked here.
        if (item.pickupInterval.intervalStart != null &&
            !TimeFormatter.isInPast(item.pickupInterval.intervalStart)
        ) {
            binding.tvStockText.text = String.format(
                context.getString(
                    R.string.discover_bucket_collection_in_certain_date
                ),
                TimeFormatter.formatDate(
                    TimeFormatter.parseDate(
                        item.pickupInterval.intervalStart
                    )
                )
            )
            binding.tvStockText.setTextColor(ContextCompat.getColor(context, R.color.primary_40))
            binding.stockLayout.background = AppCompatResources.getDrawable(context, R.drawable.item_view_status_white)
            binding.stockLayout.setVisibility(VISIBLE)
        } else if (item.itemsAvailable < 5) {
            binding.tvStockText.text = getItemStatusText(context, item, false)
            binding.stockLayout.background = getItemStatusDrawable(context, item, false)
            binding.tvStockText.setTextColor(
                ContextCompat.getColor(context, getItemStatusColor(item, false))
            )
            binding.stockLayout.setVisibility(VISIBLE)
        } else {
            binding.stockLayout.setVisibility(GONE)
        }
    }

    private fun setupDynamicPricingView(dynamicPriceInfo: DynamicPriceInfo?) {
        // Looked up by id rather than through binding, so requireViewById throws if the layout
        // lacks it.
        val dynamicPricingImageView: AppCompatImageView =
            requireViewById(R.id.dynamicPricingImageView)
        dynamicPricingImageView.setVisibility(if (dynamicPriceInfo == null) GONE else VISIBLE)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
