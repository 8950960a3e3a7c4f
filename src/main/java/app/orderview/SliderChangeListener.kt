/*
 * Drives a swipe-to-redeem slider. The label fades as the thumb moves. Releasing past 95 redeems
 * the order, and otherwise the slider snaps back to 0.
 */
package app.orderview

import android.widget.SeekBar
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderRedeemer
import com.app.tgtg.activities.orderview.OrderSwiper

internal class SliderChangeListener internal constructor(private val redeemer: OrderRedeemer) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Alpha falls twice as fast as progress: 0 gives alpha 1, 25 gives 0.5 and 50 gives 0.
        redeemer.findViewById<TextView>(R.id.sliderText)!!.alpha = (1f - progress / 100f * 2f).toFloat()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val progress: Int = seekBar.progress
        // The threshold is strict, so a progress of exactly 95 does not redeem.
        if (progress > 95) {
            redeemer.redeemListener?.onRedeem()
        } else {
            redeemer.findViewById<OrderSwiper>(R.id.slideCollect)!!.setProgress(0)
        }
    }
}
