/*
 * Fills the manufacturer item details screen from an Item and does nothing when the item is null.
 * Each call first attaches layout, transition and scroll listeners to the motion layout. It then
 * branches on stock. With stock, it marks the item purchasable, shows the cover fully opaque and
 * tracks an availability event. Without stock, it disables the action button, reveals the bottom
 * navigation and dims the cover. It then fills the title, count, status badge, prices, delivery,
 * an accessibility summary, the description and the FAQ list, whose bindings live in the
 * activity's faqItemViews so other code can reach them by position.
 */
package app.manufacturer.details

import analytics.AnalyticsEvent
import android.graphics.Paint
import android.view.View
import app.auth.TimeFormatter
import app.auth.getItemName
import app.auth.getItemStatusDrawable
import app.auth.getItemStatusText
import app.auth.hasStock
import app.auth.loadImageWithPlaceholder
import app.databinding.FaqItemBinding as MnuFaqItemBinding
import extensions.setOnClickAction
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState

internal class ManufacturerItemBinder(private val activity: ManufacturerItemDetailsActivity) :
    (Item?) -> Unit {

    override fun invoke(item: Item?) {
        item?.let { scopedItem ->
            with(activity.binding) {
                motionLayoutMnu.viewTreeObserver.addOnGlobalLayoutListener(
                    FaqLayoutListener(motionLayoutMnu, activity, scopedItem)
                )
                motionLayoutMnu.setTransitionListener(
                    FaqTransitionListener(activity, scopedItem)
                )
                // The scroll listener is stored on the activity before it is registered, so the
                // activity holds the same instance the view tree observer will call.
                activity.postCollapseListener = ManufacturerScrollListener(activity, scopedItem)
                motionLayoutMnu.viewTreeObserver.addOnScrollChangedListener(activity.postCollapseListener)
                val coverImage = coverImageMnu
                val hasStock = scopedItem.hasStock()
                if (hasStock) {
                    getItemStatusDrawable(activity, scopedItem, true)
                    // canPurchase is only ever set to true here; the out-of-stock branch leaves it
                    // at whatever value it already had.
                    activity.itemViewModel.canPurchase = true
                    coverImage.alpha = 1f
                    // The event carries whether the item's store is a manufacturer and the item
                    // type value used for tracking.
                    activity.itemViewModel.trackEvent(
                        AnalyticsEvent.CORE_AVAILABLE_PRODUCT_PRESENTED,
                        mapOf(
                            "Manufacturers_Item" to scopedItem.store.isManufacturer,
                            "Item_Type" to scopedItem.itemTypeForTrackingValue()
                        )
                    )
                } else {
                    // The status text comes from the view model's current item rather than
                    // scopedItem, and the !! throws if itemLiveData holds no value at this point.
                    val item = activity.itemViewModel.itemLiveData.value!!
                    val itemStatus: String = getItemStatusText(activity, item, true)
                    // The button shows the status text, is disabled and has its click listener
                    // cleared, so taps on it do nothing.
                    with(actionButton) {
                        text = itemStatus
                        isEnabled = false
                        setOnClickListener(null)
                    }
                    // this@with is activity.binding, so the listener gets the bottom navigation
                    // view together with the whole screen binding.
                    bottomNavMnu.viewTreeObserver.addOnGlobalLayoutListener(
                        ScrollToMenuListener(bottomNavMnu, this@with)
                    )
                    with(bottomNavShadowMnu) {
                        visibility = View.VISIBLE
                    }
                    with(bottomNavLayoutMnu) {
                        visibility = View.VISIBLE
                    }
                    // The out-of-stock cover is drawn at 0.4 opacity, against 1f in the in-stock
                    // branch.
                    coverImage.alpha = 0.4f
                }

                val url = scopedItem.information.coverPicture.currentUrl
                // A null cover URL is turned into an empty string, so the loader is never handed
                // null.
                loadImageWithPlaceholder(url.orEmpty(), coverImage)
                with(titleText) {
                    text = getItemName(activity, scopedItem)
                }

                with(itemCountText) {
                    text = String.format(
                        activity.resources.getString(R.string.mnu_parcel_item_count),
                        scopedItem.information.manufacturerInformation?.productCount
                    )
                }
                with(root) {

                    statusText.apply {

                        val itemState = scopedItem.itemState
                        // For any state other than INACTIVE_TODAY or SOLD_OUT, the badge is yellow
                        // and reads as limited edition. Those two states get the gray badge, which
                        // shows the item's own status text instead.
                        if (itemState != ItemState.INACTIVE_TODAY &&
                            scopedItem.itemState != ItemState.INACTIVE_TODAY &&
                            scopedItem.itemState != ItemState.SOLD_OUT
                        ) {
                            statusText.background =
                                androidx.appcompat.content.res.AppCompatResources.getDrawable(
                                    root.context,
                                    R.drawable.item_view_status_yellow_l_margin
                                )
                            statusText.text = root.context.getString(
                                R.string.mnu_limited_edition
                            )
                        } else {
                            statusText.background =
                                androidx.appcompat.content.res.AppCompatResources.getDrawable(
                                    root.context,
                                    R.drawable.item_view_status_gray
                                )
                            statusText.text = getItemStatusText(
                                root.context,
                                scopedItem,
                                false
                            )
                        }
                    }
                    nameText.text = getItemName(activity, scopedItem)
                    with(priceText) {
                        text = androidx.activity.q_2.N(scopedItem.information.displayPrice, 1)
                        // The price text uses neutral_80 when the item has stock and neutral_60
                        // when it has none, matching the dimmed cover.
                        setTextColor(
                            androidx.core.content.ContextCompat.getColor(
                                activity,
                                if (scopedItem.hasStock()) R.color.neutral_80 else R.color.neutral_60
                            )
                        )
                    }
                    // The old price is shown struck through only when displayValue exists and its
                    // minorUnits is non-zero. A null displayValue, or minorUnits of 0, hides the
                    // view.
                    scopedItem.information.displayValue?.let {
                        with(tvOldPriceMnu) {
                            if (it.minorUnits != 0) {
                                text = androidx.activity.q_2.N(scopedItem.information.displayValue, 1)
                                // OR-ing the strike-through flag keeps any paint flags the view
                                // already had.
                                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            } else {
                                visibility = View.GONE
                            }
                        }
                    } ?: run {
                        tvOldPriceMnu.visibility = View.GONE
                    }

                    val estimatedDelivery =
                        activity.resources.getString(R.string.mnu_estimated_delivery_in_v2)
                    // The estimated delivery value from manufacturerInformation is substituted
                    // into the resource pattern. If manufacturerInformation is null, the argument
                    // passed is null.
                    deliveryText.text = String.format(
                        estimatedDelivery,
                        scopedItem.information.manufacturerInformation?.estimatedDelivery
                    )

                    // The summary joins the name, status, pickup interval, sale price and regular
                    // value, each followed by "... ". It is built from itemLiveData's current
                    // value. When that value is null, the description falls back to a single
                    // space.
                    val contentDescription =
                        activity.itemViewModel.itemLiveData.value?.let { item ->
                            val builder = StringBuilder()
                            builder.append(getItemName(activity, item)).append("... ")
                            builder.append(getItemStatusText(activity, item, true)).append("... ")
                            builder.append(
                                TimeFormatter.formatPickupInterval(
                                    activity,
                                    item.pickupInterval,
                                    item.itemState,
                                    false
                                )
                            ).append("... ")
                            builder.append(
                                String.format(
                                    activity.getString(R.string.voice_over_sale_price),
                                    androidx.activity.q_2.N(item.information.displayPrice, 1)
                                )
                            ).append("... ")
                            builder.append(
                                String.format(
                                    activity.getString(R.string.voice_over_regular_value),
                                    androidx.activity.q_2.N(item.information.displayValue, 1)
                                )
                            ).append("... ")
                            timber.log.Timber.d("ItemViewPresenter builder: $builder")
                            builder.toString()
                        } ?: " "
                    summaryView.contentDescription = contentDescription

                    descriptionText.text = scopedItem.information.description

                    // When faqList is null, this block is skipped and the FAQ views from any
                    // earlier bind stay in place.
                    scopedItem.information.manufacturerInformation?.faqList?.let {
                        // Bindings are indexed by FAQ position, so the views from an earlier bind
                        // are removed from the container and the list is emptied first.
                        activity.faqItemViews.forEach { old -> faqContainer.removeView(old.root) }
                        activity.faqItemViews.clear()
                        it.forEachIndexed { index, faqItem ->

                            activity.faqItemViews.add(
                                MnuFaqItemBinding.inflate(activity.layoutInflater)
                            )
                            // After clear() and one add per entry, faqItemViews[index] is always
                            // the binding just inflated for this FAQ entry.
                            activity.faqItemViews[index].secondText.text = faqItem.title
                            // The click listener gets the same index, so it refers to this entry's
                            // position in faqItemViews.
                            activity.faqItemViews[index].questionLayout.setOnClickAction(
                                FaqQuestionClickListener(
                                    index,
                                    activity,
                                    faqItem
                                )
                            )
                            // collapseFaqItem runs only after the new binding is in faqItemViews
                            // and before its root is attached to faqContainer.
                            activity.collapseFaqItem(index)
                            faqContainer.addView(activity.faqItemViews[index].root)
                        }
                    }
                }
            }
        }
    }
}
