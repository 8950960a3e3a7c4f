/*
 * One call per permission answer. It launches a coroutine that stores the opt-in only on a grant,
 * then always calls q_2.U with the activity, the receipt id and the destinations.
 */
package solletia

import androidx.activity.q_2
import androidx.lifecycle.lifecycleScope
import app.postpurchase.U
import app.solletia.updateNotificationSettings
import androidx.activity.ComponentActivity
import com.app.tgtg.activities.postpurchase.notification.SolleTiaViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Handles the answer to the notification permission request of the notification prompt: a grant
 * is stored as the user's push opt-in, and either way the post-purchase flow moves on to the
 * next destination with the receipt id the prompt got.
 */
class ResultHandler(
    private val activity: ComponentActivity,
    private val viewModel: SolleTiaViewModel,
    private val receiptId: String?,
    private val destinations: ArrayList<String>?,
) {

    fun handleResults(granted: Boolean) {
        // The coroutine belongs to the activity's lifecycle scope, so destroying the activity
        // cancels both steps.
        activity.lifecycleScope.launch {
            if (granted) {
                try {
                    updateNotificationSettings(viewModel, true)
                } catch (e: Exception) {
                    // The permission stands even when the setting could not be stored now.
                    Timber.e(e, "Storing the push opt-in failed")
                }
            }
            // Runs after the settings attempt, even when that attempt failed. A null destinations
            // list is passed as an empty one.
            q_2.U(activity, receiptId, destinations ?: ArrayList())
        }
    }
}
