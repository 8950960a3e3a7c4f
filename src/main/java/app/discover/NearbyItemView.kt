/*
 * Fills one nearby-item card in the discover list from the Item held by the row given to
 * setDiscoverRow. That call sets the card's texts, images, colors, visibility and voice-over
 * description, and calls setOldPrice and setupDynamicPricingView along the way. It can run again
 * on the same view, and most branches set both the shown and the hidden state of the views they
 * touch. Clicks leave the view only through the two nullable callback fields, which the owner
 * sets. The companion zero marks an absent distance or old price.
 */
package app.discover

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import androidx.activity.L
import androidx.activity.N
import androidx.recyclerview.widget.RecyclerView
import app.auth.TimeFormatter
import app.auth.getItemName
import app.auth.getItemStatusColor
import app.auth.getItemStatusDrawable
import app.auth.getItemStatusText
import app.auth.hasStock
import app.auth.isNullOrEmpty
import app.auth.loadImageWithFallback
import app.auth.loadImageWithPlaceholder
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.databinding.DiscoverNearbyItemBinding as FavoriteOfferBinding
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.NearbyItemBucket as NearbyItem
import com.app.tgtg.model.remote.item.DynamicPriceInfo
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.payment.Price
import id.setSafeOnClickListener as debounceClick
import id.setVisible
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * A row view whose layout is inflated once in init and refilled on every setDiscoverRow call.
 */
class NearbyItemView(context: Context) : DiscoverRowView(context) {
    companion object {
        /**
         * Zero marker: a distance of exactly 0.0 hides the distance text and its separator, and an
         * old price of 0 minor units hides the struck-through price.
         */
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Set by the owner and read at tap time. It receives the item, the store name with branch and
     * the store description, with each null string replaced by an empty one. While it is null,
     * card taps do nothing.
     */
    var onItemCardViewClicked: ((item: Item, storeName: String, name: String) -> Unit)? = null
    /**
     * Called with the bound item when the heart is tapped; while it is null the tap is ignored.
     */
    var onFavoriteClicked: ((Item) -> Unit)? = null

    /**
     * Inflated and attached to this view in init, so every binding view exists before the first
     * setDiscoverRow call.
     */
    private val binding: FavoriteOfferBinding

    /**
     * Last row passed to setDiscoverRow; it stays null until the first bind.
     */
    private var discoverRow: DiscoverRow? = null

    init {
        val inflater = LayoutInflater.from(context)

        binding = FavoriteOfferBinding.inflate(inflater, this, true)

        // Make it so the discover nearby item view takes the width of parent.
        layoutParams = RecyclerView.LayoutParams(-1, -2)
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        this.discoverRow = discoverRow

        // With no title, the title view is GONE, so it takes no space.
        val hasTitle = !discoverRow.title.isNullOrEmpty()
        if (hasTitle) {
            binding.titleTextView.visibility = View.VISIBLE
            binding.titleTextView.text = discoverRow.title
        } else {
            binding.titleTextView.visibility = View.GONE
        }

        // The cast throws ClassCastException for any other DiscoverRow type, so only NearbyItem
        // rows may be bound here.
        val nearbyItemBucket = this.discoverRow as NearbyItem

        val item = nearbyItemBucket.item

        binding.nameText.text = item.store.storeName
        val activity = dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) as Activity
        // The storeName written above is replaced by storeNameAndBranch when that is present.
        // Otherwise the text is hidden as INVISIBLE, which keeps its space in the layout.
        if (isNullOrEmpty(item.store.storeNameAndBranch)) {
            binding.nameText.visibility = View.INVISIBLE
        } else {
            binding.nameText.text = item.store.storeNameAndBranch
            binding.nameText.visibility = View.VISIBLE
        }

        // A missing URL clears the image to transparent, so a rebound view does not keep the
        // previous item's picture. The cover loads with a placeholder and the logo with a
        // fallback.
        if (isNullOrEmpty(item.information.coverPicture.currentUrl)) {
            binding.ivStoreCoverImage.setImageResource(android.R.color.transparent)
        } else {
            loadImageWithPlaceholder(item.information.coverPicture.currentUrl!!, binding.ivStoreCoverImage)
        }
        if (isNullOrEmpty(item.information.logoPicture.currentUrl)) {
            binding.ivStoreLogo.setImageResource(android.R.color.transparent)
        } else {
            loadImageWithFallback(item.information.logoPicture.currentUrl!!, binding.ivStoreLogo)
        }
        // Cover and info block dim together: with stock both draw at alpha 1, without stock both
        // draw at 0.4.
        binding.ivStoreCoverImage.alpha = when (hasStock(item)) {
            true -> 1f // opaque
            false -> 0.4f // translucent
        }
        binding.infoLayout.alpha = when (hasStock(item)) {
            true -> 1f // opaque
            false -> 0.4f // translucent
        }
        binding.pickupTimeText.visibility = View.VISIBLE
        // The color depends only on the start date: neutral_80 for today or tomorrow and
        // primary_30 otherwise, whichever text branch runs below.
        binding.pickupTimeText.setTextColor(
            ContextCompat.getColor(
                context,
                when {
                    TimeFormatter.isTodayOrTomorrow(item.pickupInterval.intervalStart) -> R.color.neutral_80
                    else -> R.color.primary_30
                }
            )
        )

        // Branch order matters. The first case catches INACTIVE_TODAY and any missing start or
        // end, so the later branches can apply !! to intervalStart safely. A start today or
        // tomorrow wraps the formatted interval in a day string, and any other date uses
        // formatPickupTime with intervals.
        when {
            item.itemState == ItemState.INACTIVE_TODAY || item.pickupInterval.intervalStart == null || item.pickupInterval.intervalEnd == null -> {
                binding.pickupTimeText.text =
                    context.getString(R.string.store_item_label_closed)
            }
            TimeFormatter.isToday(item.pickupInterval.intervalStart!!) -> {
                binding.pickupTimeText.text =
                    context.getString(R.string.discover_pickup_time_today)
                        .format(
                            TimeFormatter.formatPickupInterval(
                                context,
                                item.pickupInterval
                            )
                        )
            }
            TimeFormatter.isTomorrow(item.pickupInterval.intervalStart!!) -> {
                binding.pickupTimeText.text =
                    context.getString(R.string.discover_pickup_time_tomorrow)
                        .format(
                            TimeFormatter.formatPickupInterval(
                                context,
                                item.pickupInterval
                            )
                        )
            }
            else -> {
                binding.pickupTimeText.text =
                    TimeFormatter.formatPickupTime(
                        context,
                        item.pickupInterval,
                        item.itemState,
                        withIntervals = true
                    )
            }
        }
        // priceText carries the item name from getItemName and is always visible.
        binding.priceText.text = getItemName(context, item)
        binding.priceText.visibility = View.VISIBLE

        // addressText carries the display price. Its color is primary_30 with stock and neutral_60
        // without.
        binding.addressText.text = item.information.displayPrice.N(1)

        binding.addressText.setTextColor(
            ContextCompat.getColor(
                context,
                when (hasStock(item)) {
                    true -> R.color.primary_30
                    else -> R.color.neutral_60
                }
            )
        )
        setOldPrice(item)

        // set the stock status text color
        binding.ratingText.setTextColor(
            ContextCompat.getColor(
                context,
                getItemStatusColor(
                    item,
                    false
                )
            )
        )

        // check availability timestamp
        if (item.pickupInterval.intervalStart != null && !TimeFormatter.isTodayOrTomorrow(item.pickupInterval.intervalStart)) {
            // When pickup starts after tomorrow, the badge shows the pickup date on a white
            // background, whatever the stock count.
            binding.ratingText.text =
                context.getString(R.string.discover_bucket_collection_in_certain_date)
                    .format(TimeFormatter.formatDate(TimeFormatter.parseDate(item.pickupInterval.intervalStart)))
            binding.stockLayout.background =
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.item_view_status_white
                )
            binding.stockLayout.visibility = View.VISIBLE
        } else {
            // Otherwise the badge appears only below five items. With 4 available it shows the
            // status text and status drawable; with 5 or more the whole badge is GONE.
            if (item.itemsAvailable < 5) {
                binding.ratingText.text =
                    getItemStatusText(context, item, false)
                binding.stockLayout.background =
                    getItemStatusDrawable(
                        context,
                        item,
                        false
                    )
                binding.stockLayout.visibility = View.VISIBLE
            } else {
                binding.stockLayout.visibility = View.GONE
            }
        }
        // The new label needs both itemIsNew and a state of AVAILABLE or FEW_LEFT; a new item in
        // any other state keeps it hidden.
        if (item.itemIsNew && (
                item.itemState == ItemState.AVAILABLE || item.itemState == ItemState.FEW_LEFT
                )
        ) {
            binding.quantityText.visibility = View.VISIBLE
        } else {
            binding.quantityText.visibility = View.GONE
        }

        // The heart starts from item.favorite. Later changes arrive through the listener
        // registered on the item below, which calls updateHeartIcon with other arguments.
        binding.favIcon.updateHeartIcon(item.favorite, false, isCustomized = false)


        // Compile and set the item card view voice over description
        val demoString =
            "${item.store.storeNameAndBranch}... ${getItemName(context, item)}... ${getItemStatusText(context, item, true)}... ${TimeFormatter.formatPickupTime(
                context,
                item.pickupInterval,
                item.itemState,
                withIntervals = false
            )}... ${item.distance.L()}... ${
                context.getString(R.string.voice_over_sale_price).format(item.information.displayPrice.N(1))
            }... ${
                context.getString(R.string.voice_over_regular_value).format(item.information.displayValue.N(1))
            }... "

        // The voice-over text joins store and branch, item name, status text, pickup time without
        // intervals, distance, sale price and regular value, each followed by three dots.
        binding.cardView.contentDescription = demoString

        // Registered again on every bind, so the heart follows favorite changes on this item while
        // it is shown.
        item.setOnFavoriteChangedListener {
            binding.favIcon.updateHeartIcon(it, true, true, false)
        }
        binding.titleText.text = item.distance.L()
        // The distance text is always filled but hidden when the distance equals 0.0.
        when (item.distance) {
            DEFAULT_VALUE.toDouble() -> binding.titleText.setVisible(false)
            else -> binding.titleText.setVisible(true)
        }
        val averageRating = item.information.averageOverallRating
        // The rating shows only when averageOverallRating is present. Its separator and spacer
        // follow the distance rule, so with distance 0.0 the rating stands alone.
        if (averageRating != null) {
            binding.itemRating.setVisible(true)
            binding.ratingIcon.setVisible(true)
            binding.distanceSeparator.setVisible(true)
            binding.space.setVisible(true)
            // "#.0" keeps one decimal and drops a leading zero: 4.26 becomes "4.3" and 0.8 becomes
            // ".8".
            val decimalFormat: NumberFormat = DecimalFormat("#.0")
            binding.itemRating.text = decimalFormat.format(item.information.averageOverallRating!!.rating)

            when (item.distance) {
                DEFAULT_VALUE.toDouble() -> {
                    binding.distanceSeparator.setVisible(false)
                    binding.space.setVisible(false)
                }
                else -> {
                    binding.distanceSeparator.setVisible(true)
                    binding.space.setVisible(true)
                }
            }
        } else {
            binding.itemRating.setVisible(false)
            binding.ratingIcon.setVisible(false)
            binding.distanceSeparator.setVisible(false)
            binding.space.setVisible(false)
        }

        // CHARITY items hide the price, heart, rating and separators. The else branch re-shows
        // only the price and heart, so the rating views keep whatever the block above set.
        if (item.itemType == "CHARITY") {
            binding.addressText.visibility = View.GONE
            binding.favIcon.visibility = View.GONE
            binding.ratingIcon.visibility = View.GONE
            binding.itemRating.visibility = View.GONE
            binding.distanceSeparator.visibility = View.GONE
            binding.space.visibility = View.GONE
        } else {
            binding.addressText.visibility = View.VISIBLE
            binding.favIcon.visibility = View.VISIBLE
        }

        setupDynamicPricingView(item.information.dynamicPriceInfo)

        // The callback is looked up on each tap, so assigning it after the bind still takes
        // effect.
        binding.cardView.setOnClickListener {
            onItemCardViewClicked?.invoke(
                item,
                item.store.storeNameAndBranch ?: "",
                item.store.description ?: ""
            )
        }

        // Takes the item from the discoverRow parameter captured by this call rather than from the
        // field, and goes through the imported debounceClick helper.
        binding.favIcon.debounceClick {
            onFavoriteClicked?.invoke((discoverRow as NearbyItem).item)
        }
    }

    /**
     * Shows the item's regular value struck through in timeText. It hides timeText when there is
     * no value or when its minorUnits is 0: for example, a Price with 0 minor units matches
     * DEFAULT_VALUE and stays hidden. The strike flag is OR-ed into the existing paint flags, so
     * repeated binds leave it set once.
     */
    private fun setOldPrice(item: Item) {
        when (item.information.displayValue) {
            null -> binding.timeText.visibility = View.GONE
            else -> when ((item.information.displayValue as Price).minorUnits) {
                DEFAULT_VALUE -> binding.timeText.visibility = View.GONE
                else -> {
                    binding.timeText.text =
                        item.information.displayValue.N(1)
                    binding.timeText.paintFlags = binding.timeText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    binding.timeText.visibility = View.VISIBLE
                }
            }
        }
    }
    /**
     * Shows the dynamic pricing icon only when the item carries dynamic price info. Otherwise the
     * icon is GONE, so a rebound view does not keep it.
     */
    private fun setupDynamicPricingView(dynamicPriceInfo: DynamicPriceInfo?) {
        when (dynamicPriceInfo) {
            null -> {
                binding.dynamicPricingImageView.visibility = View.GONE
            }
            else -> {
                binding.dynamicPricingImageView.visibility = View.VISIBLE
            }
        }
    }
}
