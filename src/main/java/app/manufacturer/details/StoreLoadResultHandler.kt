/*
 * Reacts to the result of loading a store. A null result is ignored, false shows a short error
 * toast, and any non-null result then leaves the screen.
 */
package app.manufacturer.details

import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import app.navigation.ActivityNavigator

class StoreLoadResultHandler(private val activity: ManufacturerItemDetailsActivity) : Function1<Boolean?, Unit> {
    override fun invoke(isSuccessful: Boolean?) {
        if (isSuccessful != null) {
            if (!isSuccessful) {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.item_view_error_on_load_store),
                    Toast.LENGTH_SHORT
                ).show()
            }

            val activity = this.activity
            // Skipped if the activity is already finishing. A task-root activity navigates home
            // instead of finishing, which would otherwise leave the task empty.
            if (!activity.isFinishing) {
                if (activity.isTaskRoot) {
                    ActivityNavigator.navigateHome(activity, false)
                } else {
                    activity.finish()
                }
            }
        }
    }
}
