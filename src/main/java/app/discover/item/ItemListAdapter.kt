/*
 * Turns a list of ListItem<Item> rows into RecyclerView rows: onCreateViewHolder inflates an item
 * layout for BaseItemAdapter.ITEM_TYPE, a loading layout for view type 0, and throws for any other
 * type. For item rows, ItemViewHolder.bind reads the row's Item and sets every view of the card:
 * images, names, pickup time, prices, stock badge, rating, distance, accessibility text and click
 * handlers. Because RecyclerView reuses views, most optional parts are set both shown and hidden,
 * so no state is left over from the row a view showed before.
 */
package app.discover.item

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.q_2
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseItemAdapter
import listitems.ListItem
import app.auth.TimeFormatter
import app.auth.cancelImageLoad
import app.auth.getItemName
import app.auth.getItemStatusColor
import app.auth.getItemStatusDrawable
import app.auth.getItemStatusText
import app.auth.hasStock
import app.auth.isNullOrEmpty
import app.auth.loadImageWithFallback
import app.auth.loadImageWithPlaceholder
import app.databinding.ListItemViewBinding as FavoriteItemBinding
import app.databinding.ProgressBaseBinding
import extensions.setOnClick as setOnFavoriteClickListener
import id.setVisible
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.payment.Price
import java.text.DecimalFormat

/**
 * The callback and list are passed to BaseItemAdapter, and each ItemViewHolder gets the same
 * callback, so clicks on any row reach one shared handler.
 */
class ItemListAdapter(
    val itemChangedCallback: FavoriteItemCallback,
    val items: ArrayList<ListItem<Item>>
) :
    BaseItemAdapter(itemChangedCallback, items) {

    /**
     * The view type decides the holder; a view type other than ITEM_TYPE or 0 throws
     * IllegalStateException when the row is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            BaseItemAdapter.ITEM_TYPE -> {
                // Inflated with the parent and attachToRoot false, so the root is not attached
                // to the RecyclerView here.
                val binding: FavoriteItemBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.list_item_view,
                        parent,
                        false
                    )
                ItemViewHolder(binding, itemChangedCallback)
            }
            // View type 0 is the loading row, shown with the recycler_item_loading layout and no
            // item data.
            0 -> {
                val binding: ProgressBaseBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.recycler_item_loading,
                        null,
                        false
                    )
                BaseItemAdapter.LoadingViewHolder(binding)
            }
            else -> throw IllegalStateException("view not set")
        }
    }

    /**
     * Holds a FavoriteItemBinding but keeps it as a plain ViewDataBinding, so bind checks its type
     * before filling any views.
     */
    class ItemViewHolder(
        binding: FavoriteItemBinding,
        val itemChangedCallback: FavoriteItemCallback
    ) :
        BaseItemAdapter.BaseViewHolder<Item>(binding, itemChangedCallback) {
        val binding: ViewDataBinding = binding

        override fun bind(listItem: ListItem<Item>?) {
            // A null row or a row without data leaves the views exactly as they were.
            listItem?.data?.run {
                when (binding) {
                    is FavoriteItemBinding -> {
                        // A new FavoriteItemHolder is built on every bind; inside apply,
                        // itemBinding and onClick come from it.
                        FavoriteItemHolder(this, binding, itemChangedCallback).apply {
                            // Each image view is cleared before its new load, so a recycled view
                            // does not keep the request for the row it showed before.
                            itemBinding.ivStoreCoverImage.cancelImageLoad()
                            // A missing cover URL is passed on as an empty string rather than
                            // skipping the call.
                            loadImageWithPlaceholder(
                                item.information.coverPicture.currentUrl ?: "", itemBinding.ivStoreCoverImage
                            )
                            itemBinding.ivStoreLogo.cancelImageLoad()
                            loadImageWithFallback(item.information.logoPicture.currentUrl ?: "", itemBinding.ivStoreLogo)

                            // Both branches set visibility, so a recycled view that hid the name
                            // shows it again when the next item has one.
                            if (item.store.storeNameAndBranch.isNullOrEmpty()) {
                                itemBinding.storeName.visibility = View.GONE
                            } else {
                                itemBinding.storeName.text = item.store.storeNameAndBranch
                                itemBinding.storeName.visibility = View.VISIBLE
                            }
                            itemBinding.itemName.text =
                                getItemName(binding.root.context, item)
                            itemBinding.itemName.visibility = View.VISIBLE

                            itemBinding.pickupTime.run {
                                val pickupInterval = item.pickupInterval
                                val itemState = item.itemState

                                this.visibility = View.VISIBLE
                                // Text is chosen in order: if the item is not INACTIVE_TODAY and
                                // has both start and end, a start today uses the today template, a
                                // start tomorrow uses the tomorrow template, and any other start
                                // uses the pickup status text. Otherwise the row reads as closed.
                                // For example, an item whose interval starts tomorrow gets the
                                // tomorrow template filled with the formatted pickup time.
                                this.text = if (item.itemState != ItemState.INACTIVE_TODAY && pickupInterval.intervalStart != null && pickupInterval.intervalEnd != null) {
                                    when {
                                        TimeFormatter.isToday(pickupInterval.intervalStart!!) -> {
                                            binding.root.context.getString(R.string.discover_pickup_time_today)
                                                .format(
                                                    TimeFormatter.formatPickupTime(
                                                        binding.root.context,
                                                        pickupInterval
                                                    )
                                                )
                                        }
                                        TimeFormatter.isTomorrow(pickupInterval.intervalStart!!) -> {
                                            binding.root.context.getString(R.string.discover_pickup_time_tomorrow)
                                                .format(
                                                    TimeFormatter.formatPickupTime(
                                                        binding.root.context,
                                                        pickupInterval
                                                    )
                                                )
                                        }
                                        else -> TimeFormatter.getPickupStatusText(
                                            binding.root.context,
                                            pickupInterval,
                                            itemState,
                                            true
                                        )
                                    }
                                } else {
                                    binding.root.context.getString(R.string.store_item_label_closed)
                                }

                                // The color depends only on whether the start date has passed:
                                // grey neutral_80 if it has, primary_30 if not, whatever text was
                                // chosen above.
                                this.setTextColor(
                                    ContextCompat.getColor(
                                        this.context,
                                        if (TimeFormatter.isDatePassed(item.pickupInterval.intervalStart)) {
                                            R.color.neutral_80
                                        } else R.color.primary_30
                                    )
                                )
                            }

                            // The price text comes from q_2.N on displayPrice. The price turns
                            // grey when hasStock is false.
                            itemBinding.price.text =
                                q_2.N(item.information.displayPrice, 1)
                            itemBinding.price.setTextColor(
                                ContextCompat.getColor(
                                    itemBinding.root.context,
                                    if (hasStock(item)) R.color.primary_30 else R.color.neutral_60
                                )
                            )
                            // The heart icon reflects item.favorite each bind, so a recycled row
                            // never keeps the previous item's heart state.
                            itemBinding.favIcon.updateHeartIcon(item.favorite, false, isCustomized = false)
                            // The stock badge has three cases checked in order. A start date not
                            // yet passed shows a collection-date badge, even if stock is low.
                            // Otherwise fewer than 5 items available shows the status text,
                            // drawable and color from the helpers. Otherwise the badge is hidden.
                            // For example, 3 available with a passed start takes the second case;
                            // 5 or more takes the third.
                            if (item.pickupInterval.intervalStart != null && !TimeFormatter.isDatePassed(item.pickupInterval.intervalStart)) {
                                itemBinding.stockLayout.visibility = View.VISIBLE
                                itemBinding.stockText.text = String.format(
                                    binding.root.context.getString(R.string.discover_bucket_collection_in_certain_date),
                                    TimeFormatter.formatDate(TimeFormatter.parseDate(item.pickupInterval.intervalStart))
                                )
                                itemBinding.stockText.setTextColor(
                                    ContextCompat.getColor(
                                        binding.root.context,
                                        R.color.primary_40
                                    )
                                )
                                itemBinding.stockLayout.background = AppCompatResources.getDrawable(
                                    binding.root.context,
                                    R.drawable.item_view_status_white
                                )
                            } else if (item.itemsAvailable < 5) {
                                itemBinding.stockLayout.visibility = View.VISIBLE
                                itemBinding.stockText.text =
                                    getItemStatusText(binding.root.context, item, false)
                                itemBinding.stockLayout.background =
                                    getItemStatusDrawable(binding.root.context, item, false)
                                itemBinding.stockText.setTextColor(
                                    ContextCompat.getColor(
                                        binding.root.context,
                                        getItemStatusColor(item, false)
                                    )
                                );
                            } else {
                                itemBinding.stockLayout.visibility = View.GONE
                            }
                            itemBinding.newBadge.visibility =
                                if (item.itemIsNew) View.VISIBLE else View.GONE
                            // The regular value is shown only when it exists and its minorUnits is
                            // not 0. It is then struck through by adding STRIKE_THRU_TEXT_FLAG to
                            // the existing paint flags.
                            if (item.information.displayValue != null && (item.information.displayValue as Price).minorUnits != 0) {
                                itemBinding.regularPrice.visibility = View.VISIBLE
                                itemBinding.regularPrice.text =
                                    q_2.N(item.information.displayValue, 1)
                                itemBinding.regularPrice.paintFlags = (itemBinding.regularPrice.paintFlags
                                        or Paint.STRIKE_THRU_TEXT_FLAG)
                            } else {
                                itemBinding.regularPrice.visibility = View.GONE
                            }
                            // Items without stock have both the cover and the content dimmed to
                            // 40% opacity.
                            itemBinding.ivStoreCoverImage.alpha = if (hasStock(item)) 1f else 0.4f
                            itemBinding.content.alpha = if (hasStock(item)) 1f else 0.4f
                            itemBinding.distance.text = q_2.L(item.distance)
                            (if (item.distance == 0.0) {
                                false
                            } else {
                                true
                            }).apply {
                                itemBinding.distance.setVisible(this)
                            }

                            // When a rating exists, its views are shown and the value is formatted
                            // with "#.0". For example, 4.36 becomes "4.4" and 0.5 becomes ".5",
                            // since "#" prints no leading zero.
                            item.information.averageOverallRating?.run {
                                itemBinding.itemRating.setVisible(true)
                                itemBinding.ratingIcon.setVisible(true)
                                itemBinding.distanceSeparator.setVisible(true)
                                itemBinding.space.setVisible(true)

                                itemBinding.itemRating.text =
                                    DecimalFormat("#.0").format(this.rating)

                                // The separator and spacer sit between rating and distance, so
                                // they are hidden again when the distance itself is hidden.
                                if (item.distance == 0.0) {
                                    itemBinding.distanceSeparator.setVisible(false)
                                    itemBinding.space.setVisible(false)
                                } else {
                                    itemBinding.distanceSeparator.setVisible(true)
                                    itemBinding.space.setVisible(true)
                                }
                            } ?: run {
                                itemBinding.itemRating.setVisible(false)
                                itemBinding.ratingIcon.setVisible(false)
                                itemBinding.distanceSeparator.setVisible(false)
                                itemBinding.space.setVisible(false)
                            }

                            // Taps on the heart go to a FavoriteClickListener built around this
                            // bind's holder.
                            itemBinding.favIcon.setOnFavoriteClickListener(
                                FavoriteClickListener(
                                    this
                                )
                            )

                            itemBinding.root.run {
                                // The screen-reader description joins store, item name, status,
                                // pickup text, distance, sale price and regular value, separated
                                // by "... ". It is rebuilt on every bind so it matches the current
                                // item.
                                this.contentDescription =
                                    item.store.storeNameAndBranch +
                                            "... " +
                                            getItemName(context, item) +
                                            "... " +
                                            getItemStatusText(context, item, true) +
                                            "... " + TimeFormatter.getPickupStatusText(
                                        context,
                                        item.pickupInterval, item.itemState, false
                                    ) +
                                            "... " +
                                            q_2.L(item.distance) + "... " +
                                            String.format(
                                                context.getString(R.string.voice_over_sale_price),
                                                q_2.N(item.information.displayPrice, 1)
                                            ) + "... " +
                                            String.format(
                                                context.getString(R.string.voice_over_regular_value),
                                                q_2.N(item.information.displayValue, 1)
                                            ) + "... "
                                // Taps anywhere on the row go to the holder's onClick, not to the
                                // adapter.
                                setOnClickListener { view -> this@apply.onClick(view) }
                            }
                            // The dynamic pricing icon is shown only when dynamicPriceInfo is
                            // present.
                            itemBinding.dynamicPricingImageView.visibility =
                                if (item.information.dynamicPriceInfo != null) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
        }

        /**
         * Nothing is released on unbind; the next bind overwrites all views instead.
         */
        override fun unbind() {
        }
    }
}
