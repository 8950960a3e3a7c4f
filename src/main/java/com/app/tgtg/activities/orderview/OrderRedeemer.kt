/*
 * A collect control that picks its input mode at construction. When accessibility touch is
 * enabled, it shows a collect button wired to RedeemClickListener and hides the slider. Otherwise
 * it shows an OrderSwiper slider wired to SliderChangeListener. redeemListener holds an outside
 * callback for a completed redeem.
 */
package com.app.tgtg.activities.orderview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import app.orderview.RedeemClickListener
import app.orderview.SliderChangeListener
import app.auth.isAccessibilityTouchEnabled
import extensions.setClickListener

class OrderRedeemer(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        // Inflates the layout into this view itself, so the findViewById calls below search its
        // children.
        inflate(context, R.layout.order_redeemer_view, this)

        // Only one container is visible at a time; both stay inflated.
        if (isAccessibilityTouchEnabled(context)) {
            findViewById<ConstraintLayout>(R.id.accessibilityContainer)!!.visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.slideContainer)!!.visibility = View.GONE
            findViewById<Button>(R.id.btnCollect)!!.setClickListener(RedeemClickListener(this))
        } else {
            findViewById<ConstraintLayout>(R.id.accessibilityContainer)!!.visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.slideContainer)!!.visibility = View.VISIBLE
            findViewById<OrderSwiper>(R.id.slideCollect)!!.setOnSeekBarChangeListener(SliderChangeListener(this))
        }
    }

    /**
     * Looks the slider up on each call. In accessibility mode the slider is hidden, but its
     * progress is still set.
     */
    fun setProgress(progress: Int) {
        findViewById<OrderSwiper>(R.id.slideCollect)!!.progress = progress
    }

    /**
     * May be null; whoever reads it must check before calling onRedeem.
     */
    var redeemListener: RedeemListener? = null

    interface RedeemListener {
        fun onRedeem()
    }
}
