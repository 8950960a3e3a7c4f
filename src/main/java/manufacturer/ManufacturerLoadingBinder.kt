/*
 * Drives the item page's LoadingPopup from a nullable loading flag. The popup is kept in the
 * activity's disposable field, which the error binder also hides.
 */
package manufacturer

import app.ui.LoadingPopup
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

/**
 * Shows the loading popup over the item page while the item loads and hides it afterwards.
 */
class ManufacturerLoadingBinder(private val activity: ManufacturerItemDetailsActivity) : (Boolean?) -> Unit {
    override fun invoke(isLoading: Boolean?) {
        // Null means no state yet and is ignored.
        if (isLoading == null) return
        if (isLoading) {
            // One popup is made on first use and shown again for each later load.
            if (activity.disposable == null) {
                activity.disposable = LoadingPopup(activity)
            }
            // The popup is anchored at the page's root view.
            activity.disposable!!.showAtAnchor(activity.binding.root)
        } else {
            // With no popup made yet, a false flag does nothing.
            activity.disposable?.hideLoading()
        }
    }
}
