/*
 * Submits the given text through the view model in a coroutine launched on the activity.
 */
package app.contactus

import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import kotlinx.coroutines.launch

class SendRequestAction(private val activity: ContactUsActivity, private val text: String) : () -> Unit {
    override fun invoke() {
        activity.launch {
            activity.viewModel().run {
                submitRequest(text, null)
            }
            // Skipped if submitRequest throws.
            activity.finishSubmit()
        }
    }
}
