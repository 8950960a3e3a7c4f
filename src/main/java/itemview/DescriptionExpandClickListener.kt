/*
 * Expands a clamped item description when tapped. It drops its own click listener, animates the
 * title's height, hides the expand icon and logs an unfold event.
 */
package itemview

import android.animation.ValueAnimator
import android.view.View
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView
import analytics.AnalyticsEvent

class DescriptionExpandClickListener(private val module: DescriptionModuleView): View.OnClickListener {
    override fun onClick(v: View?) {
        val module = module

        // Removing the listener makes the expansion happen only once.
        module.binding.footerLayout.setOnClickListener(null)

        val titleTextView = module.binding.titleView

        titleTextView.maxLines = Integer.MAX_VALUE

        // The start height is the clamped view height. With 8 lines of 40px it starts at 5×40 =
        // 200px and animates to 8×40 = 320px, since style holds the line count.
        val fullHeight = if (titleTextView.lineCount >= 5) {
            titleTextView.lineHeight * 5
        } else {
            titleTextView.lineCount * titleTextView.lineHeight
        }

        // Grow from the collapsed height to the height of all stored lines
        val expandAnimator = ValueAnimator.ofInt(fullHeight, titleTextView.lineHeight * module.style)
        expandAnimator.addUpdateListener(ViewAnimationUpdater(titleTextView, 0))
        expandAnimator.duration = 350
        expandAnimator.start()
        module.binding.iconImage.visibility = View.INVISIBLE

        module.trackEvent?.invoke(
            AnalyticsEvent.ACTION_ITEM_DESCRIPTION_UNFOLD, mapOf(
                "Manufacturers_Item" to (module.item?.store?.isManufacturer ?: false),
                "Item_Id" to (module.item?.information?.itemId ?: ""),
                "Store_Id" to (module.item?.store?.store_id ?: ""),
                "Item_Type" to module.item?.itemTypeForTrackingValue()
            )
        )
    }
}
