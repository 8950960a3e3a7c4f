/*
 * Animator callback that sets the view's background to a heart icon drawable: the neutral 80
 * variant when active is true, the neutral 10 variant otherwise.
 */
package app.ui

import android.animation.Animator
import android.view.View
import com.app.tgtg.R
import androidx.core.util.Consumer

class FavoriteIconBackgroundAction(private val view: View, private val active: Boolean) : Consumer<Animator> {
    override fun accept(it: Animator) {
        view.setBackgroundResource(
            if (active) {
                R.drawable.system_icon_heart_active_neutral_80
            } else {
                R.drawable.system_icon_heart_active_neutral_10
            }
        )
    }
}
