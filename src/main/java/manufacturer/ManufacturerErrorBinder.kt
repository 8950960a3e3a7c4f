/*
 * Handles the error flag of the item page. A null or false flag does nothing.
 */
package manufacturer

import android.widget.Toast
import app.navigation.ActivityNavigator
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

/**
 * The item could not be loaded: the load error is shown and the page closes, back to the main
 * screen when nothing lies below it.
 */
class ManufacturerErrorBinder(private val activity: ManufacturerItemDetailsActivity) : (Boolean?) -> Unit {
    override fun invoke(showError: Boolean?) {
        if (showError != true) return
        // The loading popup, if one was made, is hidden first so it does not stay over a page that
        // is closing.
        activity.disposable?.hideLoading()
        Toast.makeText(activity, activity.getString(R.string.item_view_error_on_load_store), Toast.LENGTH_SHORT).show()
        // isFinishing stops a repeated flag from leaving the page twice. isTaskRoot is true when
        // no activity lies below, so the main screen is opened in place of a bare finish.
        if (!activity.isFinishing) {
            if (activity.isTaskRoot) {
                ActivityNavigator.navigateHome(activity, false)
            } else {
                activity.finish()
            }
        }
    }
}
