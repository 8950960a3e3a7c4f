/*
 * A Consumer of Animator that gives a view the star_selected background when called; the animator
 * passed in is not read.
 */
package app.order.ui

import android.animation.Animator
import android.view.View
import com.app.tgtg.R
import androidx.core.util.Consumer as Callback

class StarBackgroundConsumer(
    val view: View,
    val mode: Int
) : Callback<Animator> {

    override fun accept(animator: Animator) {
        when (this.mode) {
            0 -> {
                // Every mode value sets this same drawable.
                view.setBackgroundResource(R.drawable.star_selected)
            }
            else -> {
                view.setBackgroundResource(R.drawable.star_selected)
            }
        }
    }
}
