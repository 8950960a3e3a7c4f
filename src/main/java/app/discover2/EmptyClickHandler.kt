package app.discover2

import android.view.View
import app.databinding.IconTextBinding

class EmptyClickHandler(
    val pauseBinding: IconTextBinding,
    val tref: DiscoverFragment
) : (View) -> Unit {

    /**
     * Hides the bar, clears the inset and marks the view model's click as handled.
     */
    override fun invoke(it: View) {
        pauseBinding.root.visibility = View.GONE
        tref.applyInsets(0)
        tref.discoverViewModel.onClick.handled = true
    }
}
