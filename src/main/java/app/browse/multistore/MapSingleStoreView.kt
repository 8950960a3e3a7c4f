/*
 * Fills a map card for one store from a list of that store's items and routes taps on it.
 * Assigning item calls bindItems, which stores the list in the base class and then reads
 * everything shown from the first item. The logo and store name are always set. A single item also
 * gets its pickup text, stock badge and name, while several items get a generic label. The click
 * handler captured at bind time opens ZenmeLixBottomSheet for the store when there are several
 * items and the item page otherwise.
 */
package app.browse.multistore

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.auth.Analytics
import app.auth.TimeFormatter
import app.auth.cancelImageLoad
import app.auth.getItemName
import app.auth.getItemsLeftText
import app.auth.getStockIconDrawable
import app.auth.loadImageWithFallback
import app.navigation.ActivityNavigator
import app.zenmelix.ZenmeLixBottomSheet
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import dagger.hilt.android.internal.managers.FragmentComponentManager
import id.setSafeOnClickListener as setThrottledClickListener
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class MapSingleStoreView(context: Context) : BaseMapItemView(context = context) {

    /**
     * The getter reads the base class's value. The setter does not assign directly but rebinds the
     * whole card through bindItems, which itself writes super.item.
     */
    override var item: List<Item>?
        get() = super.item
        set(value) = bindItems(value)

    /**
     * Read only inside the click handler to pick the origin label. It must be injected before the
     * first tap, or the lateinit access throws.
     */
    @Inject
    lateinit var experimentManager: Analytics

    init {
        inflate(context, R.layout.item_list_map_single_store, this)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT)
    }

    private fun bindItems(items: List<Item>?) {
        super.item = items
        // The card's views are all in its layout: looked up non-null, a missing one throws.
        fun <T : android.view.View> findViewById(id: Int): T = requireViewById(id)
        // Smart-casts to a non-null list. A null list throws here, and every later items[0] needs
        // at least one element.
        items as List<Item>
        gravity = Gravity.NO_GRAVITY

        // Any image load still tied to the logo is cancelled before the new one starts. A null
        // logo URL is passed on as an empty string.
        findViewById<android.widget.ImageView>(R.id.logo).cancelImageLoad()
        loadImageWithFallback(
            items[0].information.logoPicture.currentUrl ?: "",
            findViewById(R.id.logo)
        )

        findViewById<TextView>(R.id.storeName).text =
            items[0].store.storeNameAndBranch

        // several items from the same store
        if (items.size > 1) {
            findViewById<TextView>(R.id.itemInfo).visibility = GONE
            findViewById<TextView>(R.id.stockIcon).visibility = GONE
            findViewById<TextView>(R.id.itemName).text =
                context.getString(R.string.browse_map_various_options)
            findViewById<TextView>(R.id.itemName).visibility = VISIBLE
        } else {
            items[0].let {
                findViewById<TextView>(R.id.itemInfo).visibility = VISIBLE
                val text: SpannableStringBuilder =
                    TimeFormatter.buildPickupText(context, it.pickupInterval, it.itemState, false)

                // Only the text colour depends on this: neutral_80 when both interval ends are
                // present, neutral_60 otherwise. The text itself comes from buildPickupText either
                // way.
                if (it.pickupInterval.intervalStart != null && it.pickupInterval.intervalEnd != null) {
                    findViewById<TextView>(R.id.itemInfo).setTextColor(
                        ContextCompat.getColor(getContext(), R.color.neutral_80)
                    )
                } else {
                    findViewById<TextView>(R.id.itemInfo).setTextColor(
                        ContextCompat.getColor(getContext(), R.color.neutral_60)
                    )
                }

                findViewById<TextView>(R.id.itemInfo).text = text
                // setStockIcon applies its own rule, so the badge can stay hidden even when a
                // single item is shown.
                setStockIcon(items[0])
                findViewById<TextView>(R.id.itemName).text =
                    getItemName(context, items[0])
                findViewById<TextView>(R.id.itemName).visibility = VISIBLE
            }
        }

        // The lambda captures this binding's items, so each rebind installs a handler for the new
        // list.
        findViewById<RelativeLayout>(R.id.singleItemView).setThrottledClickListener {
            if (items.size > 1) {
                val activity: Activity = FragmentComponentManager.findActivity(findViewById<RelativeLayout>(R.id.singleItemView).context) as Activity

                val store = items[0].store

                // Each tap creates a new IO-dispatcher scope for the sheet and passes the first
                // item's store. The origin is Screen_Map when isMapScreenEnabled returns true, and
                // Screen_Browse_Map otherwise.
                ZenmeLixBottomSheet(
                    activity,
                    null,
                    store,
                    CoroutineScope(Dispatchers.IO),
                    if (experimentManager.isMapScreenEnabled()) {
                        "Screen_Map"
                    } else {
                        "Screen_Browse_Map"
                    }
                ).show()
            } else {
                val activity: Activity = FragmentComponentManager.findActivity(findViewById<RelativeLayout>(R.id.singleItemView).context) as Activity

                // The item page needs an id, so a null itemId throws here when tapped.
                val itemId = items[0].information.itemId!!

                val origin = if (experimentManager.isMapScreenEnabled()) {
                    "Screen_Map"
                } else {
                    "Screen_Browse_Map"
                }

                ActivityNavigator.openItemPage(
                    activity,
                    itemId,
                    null,
                    "MAP",
                    originForAnalytics = origin
                )
            }
        }
    }

    /**
     * With no pickup interval and itemsAvailable 3, the badge shows getItemsLeftText on
     * getStockIconDrawable. The same item with 7 left hides it, as does any item with a complete
     * interval whose start is not in the past.
     */
    private fun setStockIcon(item: Item) {
        fun <T : android.view.View> findViewById(id: Int): T = requireViewById(id)
        // Basically, when there is no pickup times we show the stock icon, if not we show the pickup times.
        if (item.pickupInterval.intervalStart != null &&
            item.pickupInterval.intervalEnd != null &&
            !TimeFormatter.isInPast(item.pickupInterval.intervalStart)
        ) {
            findViewById<TextView>(R.id.stockIcon).visibility = GONE
        } else if (item.itemsAvailable < 5) {
            findViewById<TextView>(R.id.stockIcon).visibility = VISIBLE
            findViewById<TextView>(R.id.stockIcon).text = getItemsLeftText(context, item)
            findViewById<TextView>(R.id.stockIcon).background = getStockIconDrawable(context, item)
        } else {
            findViewById<TextView>(R.id.stockIcon).visibility = GONE
        }
    }
}
