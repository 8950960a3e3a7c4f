/*
 * Builds the order screen's section about what happens next. bindOrder stores the order, sets
 * manufacturer mode from its order type, inflates the section layout into itself and wires a pager
 * to a tab indicator. The inner adapter reads isManufacturer from the outer view, so the flag is
 * set before the adapter is created. Manufacturer orders get two pages and others get three, each
 * inflated from one page layout holding an icon and a text. getViewById caches views found by id.
 */
package app.order.ui

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.customview.HeightWrappingViewPager
import com.app.tgtg.model.remote.Order
import com.google.android.material.tabs.TabLayout
import pager.BasePagerAdapter
import androidx.core.content.ContextCompat as ContextDrawables
import java.util.LinkedHashMap

/**
 * Order section with a pager describing what happens next.
 */
class WhatsNextView constructor(activity: OrderActivity) : OrderSectionView(activity) {

    @JvmField
    var isManufacturer = false
    /**
     * Only ids that were found are stored, so a missing id is looked up again on every call.
     */
    @JvmField
    val viewCache = LinkedHashMap<Int, View>()

    lateinit var adapter: WhatsNextPagerAdapter

    override fun bindOrder(order: Order) {
        this.order = order
        // Comparing from the literal side makes a null orderType give false, which means three
        // pages.
        isManufacturer = "MANUFACTURER" == order.orderType
        // The layout is attached as children of this view, so the ids looked up below resolve
        // within it.
        inflate(context, R.layout.order_whats_next, this)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        adapter = WhatsNextPagerAdapter()

        (getViewById(R.id.viewpagerContainer) as HeightWrappingViewPager).offscreenPageLimit = 3
        (getViewById(R.id.viewpagerContainer) as HeightWrappingViewPager).adapter = adapter
        (getViewById(R.id.indicator) as TabLayout).setupWithViewPager(getViewById(R.id.viewpagerContainer) as HeightWrappingViewPager, false)
    }

    /**
     * Lazily finds viewById.
     *
     * @param id viewId
     *
     * @return View
     */
    fun getViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Adapter for the pages of the section.
     */
    inner class WhatsNextPagerAdapter : BasePagerAdapter() {

        override fun getCount(): Int {
            // Example: a MANUFACTURER order gives 2, so position 2, the receipt page, is never
            // requested.
            return if (isManufacturer) 2 else 3
        }

        override fun isViewFromObject(view: View, item: Any): Boolean {
            // Each page object is its own inflated root view, so equality with the view identifies
            // it.
            return view == item
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val text: String?
            var icon: Drawable? = null

            // Manufacturer mode changes the text on pages 0 and 1 and the icon on page 1; page 2
            // is shared.
            when (position) {
                0 -> {
                    icon = ContextDrawables.getDrawable(context, R.drawable.gfx_thumbs_up_icon)
                    text =
                            if (isManufacturer) {
                                context.getString(R.string.mnu_order_need_to_know_body1)
                            } else {
                                context.getString(R.string.order_need_to_know_first_page_description)
                            }
                }
                1 -> {
                    if (isManufacturer) {
                        icon = ContextDrawables.getDrawable(context, R.drawable.gfx_parcel_icon)
                        text = context.getString(R.string.mnu_order_need_to_know_body2)
                    } else {
                        icon = ContextDrawables.getDrawable(context, R.drawable.gfx_clock_icon)
                        text = context.getString(R.string.order_need_to_know_second_page_description)
                    }
                }
                2 -> {
                    icon = ContextDrawables.getDrawable(context, R.drawable.gfx_receip_icon)
                    text = context.getString(R.string.order_need_to_know_third_page_description)
                }
                else -> {
                    // getCount never asks for a position above 2, so this branch would give an
                    // empty text and no icon.
                    text = ""
                }
            }

            // Inflated with attachToRoot false so that the addView below attaches it exactly once.
            val layout = LayoutInflater.from(context).inflate(R.layout.order_whats_next_page, container, false)
            val root = layout as ViewGroup
            // !! throws if the page layout lacks either id.
            val image = root.findViewById<ImageView>(R.id.image)!!
            val description = root.findViewById<TextView>(R.id.description)!!
            image.setImageDrawable(icon)
            description.text = text
            container.addView(root)
            return root
        }

        override fun destroyItem(container: ViewGroup, `object`: Any) {
            // Removes the same root view that instantiateItem added and returned.
            container.removeView(`object` as View)
        }
    }
}
