/*
 * Reacts to the store-load result. A false value shows an error toast. For both true and false, it
 * then leaves the screen: it opens home when this activity is the task root and finishes it
 * otherwise. Null is ignored, and no navigation happens once the activity is already finishing.
 */
package app.discover.browse

import android.widget.Toast
import app.navigation.ActivityNavigator
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity

class StoreErrorHandler(private val activity: BrowseBucketActivity) : (Boolean?) -> Unit {
    override fun invoke(storeLoaded: Boolean?) {
        storeLoaded?.let {
            if (!it) {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.item_view_error_on_load_store),
                    Toast.LENGTH_SHORT,
                ).show()
            }
            if (!activity.isFinishing) {
                // As task root, finishing would leave no screen in the task, so the home screen is
                // opened instead.
                if (activity.isTaskRoot) {
                    ActivityNavigator.openHome(activity, false)
                } else {
                    activity.finish()
                }
            }
        }
    }
}
