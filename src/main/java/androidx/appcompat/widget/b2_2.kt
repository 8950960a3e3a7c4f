/*
 * Runs one action picked by caseId on the object in target, casting target to the type that case
 * needs; any other case number throws IllegalArgumentException. Case 10 hides the collection row
 * of an order status card and animates the card's height from its old size to its new measured
 * size.
 */
package androidx.appcompat.widget

import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout
import app.auth.AnimatorEndListener
import app.order.ui.AnimatorUpdateHandler
import app.order.ui.OrderStatusView
import manufacturers.FragmentManufacturer
import state.ViewState

/**
 * Runnable that runs one of the app's actions, picked by caseId, against target (the merged name
 * the app's screens post under). The cases no built code posts are not written.
 */
class b2_2(
    @JvmField val caseId: Int,
    @JvmField val target: Any?
) : Runnable {

    override fun run() {
        when (caseId) {
            // The main screen's order banner (and its popup) have come into view; the popup is fitted
            // to the room left above the banner.
            7 -> (target as MainActivity).limitAlertBannerPopupHeight()
            // The delivery tab has nothing to list: its empty state replaces the list.
            9 -> FragmentManufacturer.updateState(target as FragmentManufacturer, ViewState.Empty)
            // Contact us with no orders: once the helper box has faded, the form opens without the order picker.
            // Collection has begun and the order's collection time has faded out of its status card:
            // the row leaves the card (the next bind of the order shows it again), and the card's
            // height follows it over 300 ms (AnimatorUpdateHandler case 0), then wraps its content again.
            10 -> (target as OrderStatusView).binding.run {
                // The height before the row is hidden; the animation starts from here, so the card
                // does not jump.
                val from = container.height
                collectionInfoLayout.visibility = View.GONE
                // A height spec of 0 is MeasureSpec.UNSPECIFIED, so the container reports the
                // height its content needs now that the row is GONE. For example, a 240 px card
                // whose row took 60 px measures about 180 px, and the animator then runs from 240
                // down to 180.
                container.measure(View.MeasureSpec.makeMeasureSpec(container.width, View.MeasureSpec.EXACTLY), 0)
                val params = container.layoutParams as LinearLayout.LayoutParams
                ValueAnimator.ofInt(from, container.measuredHeight).apply {
                    addUpdateListener(AnimatorUpdateHandler(params, 0, target))
                    // At the end the height goes back to WRAP_CONTENT, so later content changes
                    // resize the card. Setting layoutParams again asks for a new layout. A
                    // cancelled animation also ends here.
                    addListener(AnimatorEndListener { params.height = LinearLayout.LayoutParams.WRAP_CONTENT; container.layoutParams = params })
                    duration = 300L
                    start()
                }
            }
            14 -> (target as ContactUsActivity).openEmailForm()
            else -> throw IllegalArgumentException("case $caseId is not posted by the app")
        }
    }
}
