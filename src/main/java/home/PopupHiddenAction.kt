package home

import android.animation.Animator
import android.view.View
import com.app.tgtg.activities.main.MainActivity

/** End of the banner popup's fade-out: the popup leaves the layout. */
class PopupHiddenAction(private val kind: Int, private val activity: MainActivity) : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        activity.binding.alertBannerPopup.root.visibility = View.GONE
    }
}
