/*
 * Maps the generic two-image, two-text ImageLabelBinding onto the banner's roles once, at
 * construction.
 */
package com.app.tgtg.customview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.databinding.ImageLabelBinding
import com.app.tgtg.R

/**
 * The views of the alert banner (layout alert_banner) by their role on the main screen: the store
 * logos, the title, the subtitle (a collection time, a hint or a voucher's name) and the countdown
 * row, which is hidden while the banner shows a fixed text.
 */
class AlertBannerViews(binding: ImageLabelBinding) {
    /** The logo of the (first) order's store. */
    val ivStoreLogo: ImageView = binding.firstImage

    /** The second store's logo, shown when the banner stands for several orders. */
    val ivStoreLogo2: ImageView = binding.secondImage

    /**
     * The title uses the second text slot and the subtitle the first, the reverse of the image
     * order.
     */
    val tvTitle: TextView = binding.secondText

    val tvSubtitle: TextView = binding.firstText

    /**
     * Not among the binding's named views, so it is looked up by id; requireViewById throws when
     * the layout lacks timerLayout.
     */
    val timerLayout: View = binding.root.requireViewById<View>(R.id.timerLayout)
}
