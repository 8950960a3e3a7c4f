package app.discover2

import android.view.View
import app.order.UserDataManager
import databinding.BannerLayoutBinding

class EmptyClickHandler(
    val pauseBinding: BannerLayoutBinding,
    val tref: DiscoverFragment
) : (View) -> Unit {

    /**
     * Hides the panic banner, clears the inset and marks the panic message as dismissed.
     */
    override fun invoke(it: View) {
        pauseBinding.root.visibility = View.GONE
        tref.applyInsets(0)
        UserDataManager.panicDismissed = true
    }
}
