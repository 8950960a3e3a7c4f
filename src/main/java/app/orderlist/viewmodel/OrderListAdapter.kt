/*
 * Binds each order into a card row: the store or item name, the logo, the purchase date, and a
 * status icon and layout chosen by the order's state. bind first resets the views that only some
 * states turn on, then the state switch sets the rest, so a recycled row does not keep another
 * order's look. Delivered and redeemed orders that can be rated show five stars filled up to their
 * rating. Tapping the card hands that row's order to the shared ItemClickCallback.
 */
package app.orderlist.viewmodel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.auth.TimeFormatter
import app.auth.cancelImageLoad
import app.auth.dpToPx
import app.auth.loadImageWithFallback
import app.auth.logError
import app.databinding.RatingFormBinding
import logging.Logger2
import androidx.core.content.ContextCompat as ContextDrawables
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import java.text.ParseException

/**
 * Works over the list given at construction; getItemCount is its size and nothing here changes it.
 */
class OrderListAdapter(
    private val itemClickCallback: ItemClickCallback,
    private val itemList: List<Order>
) : RecyclerView.Adapter<OrderListAdapter.OrderViewHolder>() {

    /** Who hears a row's click (read by itemview.ClickDispatcher's order case). */
    val callback: ItemClickCallback get() = itemClickCallback

    /**
     * Inflated against the parent without attaching, so the row gets the RecyclerView's layout
     * params; the view type is ignored because every row is an order.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): OrderViewHolder {
        val binding = RatingFormBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OrderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val order = itemList[position]
        bind(holder, order)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    @Suppress("DEPRECATION")
    private fun bind(holder: OrderViewHolder, order: Order) {
        // Manufacturer orders show the item name instead of store and branch, get no pickup
        // subtitle and are never offered a rating.
        val isManufacturer = "MANUFACTURER" == order.orderType
        var orderPurchasedAt: String
        val binding = holder.binding
        val root = binding.root
        val helperTextView = binding.helperTextView
        val cardView = binding.cardView
        val starViews = listOf(
            binding.starThreeView,
            binding.starFiveView,
            binding.starFourView,
            binding.starTwoView,
            binding.starOneView
        )
        val womtext = if (isManufacturer) {
            order.itemName
        } else {
            order.storeNameAndBranch
        }
        binding.positiveTextView.text = womtext
        val orderLogoView = binding.ivStoreLogo
        // cancelImageLoad runs on this recycled logo view before the new load; the item logo URL
        // is used when present, otherwise the store logo.
        orderLogoView.cancelImageLoad()
        loadImageWithFallback(
            order.itemLogo?.currentUrl
                ?: order.storeLogo?.currentUrl.orEmpty(),
            orderLogoView
        )
        // formatPurchaseDate may throw ParseException; the fallback puts the raw timeOfPurchase
        // into the same label and logs the error, so the row still shows a date.
        try {
            orderPurchasedAt = root.context.getString(R.string.order_list_item_label_purchased_on)
                .format(
                    TimeFormatter.formatPurchaseDate(
                        root.context,
                        order.timeOfPurchase
                    )
                )
            helperTextView.text = orderPurchasedAt
        } catch (e: ParseException) {
            orderPurchasedAt = root.context.getString(R.string.order_list_item_label_purchased_on)
                .format(
                    order.timeOfPurchase
                )
            helperTextView.text = orderPurchasedAt
            logError(e)
        }
        // These resets undo what an earlier bind of this holder may have turned on. Only active
        // non-manufacturer orders show the negative text, and only SHIPPED or ACTIVE widen the top
        // margin.
        val negativeTextView = binding.negativeTextView
        negativeTextView.visibility = View.GONE
        val layout = cardView.layoutParams as ViewGroup.MarginLayoutParams
        layout.topMargin = 6.dpToPx()
        val state = order.state
        val noImpactTrackingMessage = binding.bodyView
        noImpactTrackingMessage.visibility = View.GONE
        val orderFailedView = binding.titleView
        val subtitleView = binding.subtitleView
        val starIconView = binding.starIconView
        val ratingLayout = binding.contentLayout
        // A null state is only logged and leaves the state-specific views as they were.
        when (state) {
            null -> Logger2.log("OrderListItemAdapter", "Orderstate is null")
            OrderState.SHIPPED,
            OrderState.ACTIVE -> {
                orderLogoView.background = ContextDrawables.getDrawable(
                    root.context,
                    R.drawable.order_list_grey_border_circle_bg
                )
                ratingLayout.visibility = View.GONE
                // The pickup date tolerates a missing interval, but the non-manufacturer branch
                // below forces pickupInterval non-null, so those orders must carry one.
                val pickupDate = TimeFormatter.formatPickupDate(
                    root.context,
                    order.pickupInterval?.intervalStart
                )

                if (isManufacturer) {
                    subtitleView.visibility = View.GONE
                    starIconView.setImageResource(R.drawable.system_icon_order_status_collected)
                } else {
                    subtitleView.visibility = View.VISIBLE
                    starIconView.setImageResource(R.drawable.system_icon_order_status_reserved)
                    // The template receives the pickup date, then the start and end times of the
                    // same pickup interval.
                    val pickupTime = root.context.getString(R.string.order_status_collect_info_certain_date)
                        .format(
                            pickupDate,
                            TimeFormatter.formatTime(
                                root.context,
                                order.pickupInterval!!.intervalStart
                            ),
                            TimeFormatter.formatTime(
                                root.context,
                                order.pickupInterval!!.intervalEnd
                            )
                        )
                    subtitleView.text = pickupTime
                    negativeTextView.visibility = View.VISIBLE
                }

                orderFailedView.visibility = View.GONE

                // Active and shipped cards get 16dp instead of the 6dp set before the switch.
                val topMargin = 16.dpToPx()
                (cardView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = topMargin
            }
            OrderState.DELIVERED,
            OrderState.REDEEMED -> {
                orderLogoView.background = ContextDrawables.getDrawable(root.context, R.drawable.order_list_green_border_circle_bg
                )
                starIconView.setImageResource(R.drawable.system_icon_order_status_collected)
                subtitleView.visibility = View.GONE
                orderFailedView.visibility = View.GONE
                // Stars appear only when canBeRated is true and the order is not a manufacturer
                // order; otherwise the whole rating layout is hidden.
                if (order.canBeRated && !isManufacturer) {
                    ratingLayout.visibility = View.VISIBLE
                    if (order.isRated == true && order.overallRating != null) {
                        // Stars fill by index, so a rating of 3 fills the first three views in
                        // this list. The row's binding hands the stars over under other names
                        // (starThreeView is the first star, starOneView the fifth), so the list
                        // is stars one to five.
                        starViews.forEachIndexed { index, imageView ->
                            imageView.setImageResource(
                                if (index < order.overallRating!!) R.drawable.order_list_star_selected else R.drawable.order_list_star_deselected
                            )
                        }
                    } else {
                        // An unrated order, or one rated without a value, gets all five stars
                        // empty, clearing any fill left from a previous binding.
                        starViews.forEach { view -> view.setImageResource(R.drawable.order_list_star_deselected) }
                    }
                } else {
                    ratingLayout.visibility = View.GONE
                }
            }
            // Cancelled rows overwrite the purchased-on text set above with a cancelled-on label,
            // built from the same timeOfPurchase with the same parse fallback.
            OrderState.REFUNDED_OR_CANCELLED -> {
                orderLogoView.background = ContextDrawables.getDrawable(root.context, R.drawable.order_list_red_border_circle_bg
                )
                starIconView.setImageResource(R.drawable.system_icon_order_status_cancelled)
                ratingLayout.visibility = View.GONE
                subtitleView.visibility = View.GONE
                orderFailedView.visibility = View.GONE
                try {
                    val bodyText = root.context.getString(R.string.order_list_item_label_cancelled_on)
                        .format(TimeFormatter.formatPurchaseDate(root.context, order.timeOfPurchase))
                    helperTextView.text = bodyText
                } catch (e: ParseException) {
                    val bodyText =
                        root.context.getString(R.string.order_list_item_label_cancelled_on).format(
                            order.timeOfPurchase
                        )
                    helperTextView.text = bodyText
                    logError(e)
                }
            }
            // This is the only state branch that makes the title view visible.
            OrderState.UNREDEEMED -> {
                orderLogoView.background = ContextDrawables.getDrawable(root.context, R.drawable.order_list_red_border_circle_bg
                )
                starIconView.setImageResource(R.drawable.system_icon_order_status_unredeemed)
                ratingLayout.visibility = View.GONE
                subtitleView.visibility = View.GONE
                orderFailedView.visibility = View.VISIBLE
                noImpactTrackingMessage.visibility = View.GONE
            }
            // Uses the grey border, like active orders.
            OrderState.NOT_COLLECTED -> {
                orderLogoView.background =
                    ContextDrawables.getDrawable(
                        root.context,
                        R.drawable.order_list_grey_border_circle_bg
                    )
                starIconView.setImageResource(R.drawable.system_icon_order_status_not_collected)
                ratingLayout.visibility = View.GONE
                subtitleView.visibility = View.GONE
                orderFailedView.visibility = View.GONE
                // Only this branch shows the no-tracking message; it is hidden before the state switch.
                noImpactTrackingMessage.visibility = View.VISIBLE
            }
            else -> {}
        }

        // The listener is replaced on every bind and captures this order, so a recycled card
        // reports the order it now shows.
        cardView.setOnClickListener {
            itemClickCallback.onOrderClicked(
                order
            )
        }
    }

    /**
     * Holds the inflated row binding so bind can reach the row's views.
     */
    inner class OrderViewHolder(val binding: RatingFormBinding) :
        RecyclerView.ViewHolder(binding.root)
}
