/*
 * Handles a non-null load outcome by closing the item screen, and a null value does nothing. If
 * the screen is the task root it starts the main activity; otherwise it finishes. Both are skipped
 * when the screen is already finishing.
 */
package app.itemview.callbacks

import android.widget.Toast
import app.navigation.ActivityNavigator
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity

public class ItemViewLoadObserver(private val activity: ItemViewActivity):  (Boolean?) -> Unit {

     override fun invoke(error: Boolean?) {
        error?.let {
            // The error toast shows only for false, yet true also closes the screen.
            if (!it) {
                Toast.makeText(activity, activity.getString(R.string.item_view_error_on_load_store), Toast.LENGTH_SHORT).show()
            }
            if (!activity.isFinishing) {
                if (activity.isTaskRoot) {
                    ActivityNavigator.startMainActivity(activity, false)
                } else {
                    activity.finish()
                }
            }
        }
    }
}
