/*
 * Inflates the item info layout into this view, checks that each expected child exists, and keeps
 * the ones it writes to in an ItemInfoBinding. A call to bind stores the item and fills the name,
 * the price with an optional struck-through old price, the rating or a no-rating label, and the
 * pickup day and time. It then builds one spoken description for accessibility. The setters read
 * only the item and write only to binding views, and the binding is built in init, so it is ready
 * before any bind call. Views not kept in the binding are reached through a small cache keyed by
 * id.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.q_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.payment.Price
import androidx.core.content.ContextCompat as ContextColors
import app.databinding.ItemInfoBinding
import itemview.BaseModuleView
import itemview.ItemViewState
import java.text.DecimalFormat
import app.auth.TimeFormatter
import app.auth.dpToPx
import app.auth.getItemName
import app.auth.getItemStatusText
import app.auth.hasStock

class ItemInfoModuleView(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {
    /**
     * Holds views found by id for dynamicPricingImageView; only views that were found are stored,
     * never a null.
     */
    private val viewCache = mutableMapOf<Int, View>()
    var binding: ItemInfoBinding

    init {
        // Inflated with attachToRoot false and then added by hand, so root is the layout's own top
        // view, not this module.
        val root = LayoutInflater.from(context).inflate(R.layout.item_view_info, this, false)
        addView(root)

        // Views are looked up in layout order; the first missing one aborts the construction
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val collectText = ViewBindings.findChildViewById(root, R.id.collectText) as TextView? ?: missingView(R.id.collectText)
        // Looked up only so construction fails if it is absent; the result is not kept, and
        // dynamicPricingImageView finds it again later through findViewById.
        ViewBindings.findChildViewById(root, R.id.dynamicPricingImageView) as AppCompatImageView?
            ?: missingView(R.id.dynamicPricingImageView)
        ViewBindings.findChildViewById(root, R.id.itemInfoMain) as ConstraintLayout? ?: missingView(R.id.itemInfoMain)
        val itemName = ViewBindings.findChildViewById(root, R.id.itemName) as TextView? ?: missingView(R.id.itemName)
        val itemRating = ViewBindings.findChildViewById(root, R.id.itemRating) as TextView? ?: missingView(R.id.itemRating)
        val itemRatingCount = ViewBindings.findChildViewById(root, R.id.itemRatingCount) as TextView? ?: missingView(R.id.itemRatingCount)
        val llRating = ViewBindings.findChildViewById(root, R.id.llRating) as LinearLayout? ?: missingView(R.id.llRating)
        ViewBindings.findChildViewById(root, R.id.magicBagIcon) as ImageView? ?: missingView(R.id.magicBagIcon)
        val pickupDay = ViewBindings.findChildViewById(root, R.id.pickupDay) as TextView? ?: missingView(R.id.pickupDay)
        val pickupTime = ViewBindings.findChildViewById(root, R.id.pickupTime) as TextView? ?: missingView(R.id.pickupTime)
        val priceLayout = ViewBindings.findChildViewById(root, R.id.priceLayout) as LinearLayout? ?: missingView(R.id.priceLayout)
        ViewBindings.findChildViewById(root, R.id.ratingIcon) as ImageView? ?: missingView(R.id.ratingIcon)
        val timeInfoLayout = ViewBindings.findChildViewById(root, R.id.timeInfoLayout) as LinearLayout? ?: missingView(R.id.timeInfoLayout)
        val tvNoRating = ViewBindings.findChildViewById(root, R.id.tvNoRating) as TextView? ?: missingView(R.id.tvNoRating)
        val tvOldPrice = ViewBindings.findChildViewById(root, R.id.tvOldPrice) as TextView? ?: missingView(R.id.tvOldPrice)
        val tvPrice = ViewBindings.findChildViewById(root, R.id.tvPrice) as TextView? ?: missingView(R.id.tvPrice)

        // Only the views the setters write to go into the binding, in the order its constructor
        // takes them.
        binding = ItemInfoBinding(
            collectText,
            itemName,
            itemRating,
            itemRatingCount,
            llRating,
            pickupDay,
            pickupTime,
            priceLayout,
            timeInfoLayout,
            tvNoRating,
            tvOldPrice,
            tvPrice,
        )
    }

    private fun setCollectionTime(item: Item) {
        val frameLayout = binding.timeInfoLayout
        // Visibility follows stock alone; the text and margins below are set in both cases.
        frameLayout.isVisible = item.hasStock()

        val frameLayoutParams = frameLayout.layoutParams as ViewGroup.MarginLayoutParams

        // Treated as closed when the item is inactive today or either end of the pickup interval
        // is missing, so a start with no end still shows the closed label.
        if (item.itemState == ItemState.INACTIVE_TODAY ||
            item.pickupInterval.intervalStart == null ||
            item.pickupInterval.intervalEnd == null
        ) {
            binding.pickupTime.text = context.getString(R.string.store_item_label_closed)
            binding.collectText.isVisible = false
            binding.pickupDay.isVisible = false
            // The closed case uses a top margin of 8dp and the open case 6dp; both use 16dp at the
            // sides and 0 at the bottom.
            frameLayoutParams.setMargins(
                16.dpToPx(),
                8.dpToPx(),
                16.dpToPx(),
                0.dpToPx(),
            )
        } else {
            binding.collectText.isVisible = true
            binding.pickupDay.isVisible = true
            binding.pickupTime.text =
                TimeFormatter.formatPickupInterval(context, item.pickupInterval)

            // Checked in order: a start today gives the today label, a start tomorrow gives the
            // tomorrow label, and any other day gives the text from formatDay. This branch runs
            // only when the check above found intervalStart non-null.
            val dayText = when {
                TimeFormatter.isToday(item.pickupInterval.intervalStart!!) -> context.getString(
                    R.string.generic_collection_time_label_today,
                )

                TimeFormatter.isTomorrow(item.pickupInterval.intervalStart!!) -> context.getString(
                    R.string.generic_collection_time_label_tomorrow,
                )

                else -> TimeFormatter.formatDay(context, item.pickupInterval.intervalStart!!)
            }
            binding.pickupDay.text = dayText
            frameLayoutParams.setMargins(
                16.dpToPx(),
                6.dpToPx(),
                16.dpToPx(),
                0.dpToPx(),
            )
        }
        // Assigning the params back makes the view apply the new margins; changing the object
        // alone does not request a new layout.
        frameLayout.layoutParams = frameLayoutParams
    }

    private fun setName(item: Item) {
        binding.itemName.text = getItemName(context, item)
    }

    private fun setPrice(item: Item) {
        // The shown price is the result of q_2.N with displayPrice and 1, the same call the
        // content description uses.
        binding.tvPrice.text = q_2.N(item.information.displayPrice, 1)

        // The text is primary_30 while the item has stock and neutral_60 once none is left.
        binding.tvPrice.setTextColor(
            ContextColors.getColor(
                context,
                if (item.hasStock()) {
                    R.color.primary_30
                } else {
                    R.color.neutral_60
                },
            ),
        )
        // The old price is shown only when a display value exists and its minorUnits is not zero;
        // a value of 0 minor units is handled as if there were none.
        if (item.information.displayValue != null && (item.information.displayValue as Price).minorUnits != 0) {
            binding.tvOldPrice.text =
                q_2.N(item.information.displayValue, 1)
            // The strike-through flag is or-ed into the current flags, so other paint flags stay,
            // and binding twice still leaves the flag set only once.
            binding.tvOldPrice.paintFlags =
                binding.tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.tvOldPrice.isVisible = false
        }
    }

    private fun setRating(item: Item) {
        if (item.information.averageOverallRating != null) {
            binding.llRating.isVisible = true
            binding.tvNoRating.isVisible = false
            // The pattern keeps one decimal and forces no leading zero: 4.46 shows as 4.5 and 0.8
            // as .8.
            val df = DecimalFormat("#.0")
            binding.itemRating.text = df.format(item.information.averageOverallRating!!.rating)
            // The count is wrapped in parentheses, so 12 ratings reads (12).
            binding.itemRatingCount.text =
                "(" + item.information.averageOverallRating!!.ratingCount + ")"
        } else {
            // Without an average rating, the whole rating row is swapped for the no-rating label.
            binding.llRating.isVisible = false
            binding.tvNoRating.isVisible = true
        }
    }

    val dynamicPricingImageView: View?
        get() {
            val id = R.id.dynamicPricingImageView
            // The first read searches the view tree and caches a hit; a miss is not cached, so
            // later reads search again until the view is found.
            return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
        }

    override fun bind(item: Item, state: ItemViewState) {
        // Stored before the setters run, so the base class holds the current item.
        this.item = item
        setName(item)
        setPrice(item)
        setRating(item)
        setCollectionTime(item)

        // Joins store name and branch, item name, status text, spoken pickup time, sale price and
        // regular value, each followed by "... ". The two prices put the q_2.N results into the
        // voice_over format strings through String.format.
        contentDescription = (
            "${item.store.storeNameAndBranch}... ${getItemName(context, item)}... ${
                getItemStatusText(
                    context,
                    item,
                    true,
                )
            }... ${
                TimeFormatter.formatPickupSpoken(
                    context,
                    item.pickupInterval,
                    item.itemState,
                    false,
                )
            }... ${
                String.format(
                    context.getString(R.string.voice_over_sale_price),
                    q_2.N(item.information.displayPrice, 1),
                )
            }... ${
                String.format(
                    context.getString(R.string.voice_over_regular_value),
                    q_2.N(item.information.displayValue, 1),
                )
            }... "
        )
    }
}
