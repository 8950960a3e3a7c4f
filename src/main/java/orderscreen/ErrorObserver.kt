/*
 * Handles a single-use error event. getContentIfNotHandled returns the error only the first time,
 * so an event delivered again shows nothing. The loading popup is hidden before the message is
 * posted.
 */
package orderscreen

import app.auth.postErrorToMain
import com.app.tgtg.activities.orderview.OrderActivity
import common.Resource

/**
 * Shows each error the order screen's view model reports once: the loading popup is closed and the
 * error's message is shown as a toast.
 */
class ErrorObserver(private val activity: OrderActivity) : (Resource<Throwable>?) -> Unit {
    override fun invoke(event: Resource<Throwable>?) {
        val error = event?.getContentIfNotHandled() ?: return
        activity.loaderHelper.hideLoading()
        postErrorToMain(activity, error)
    }
}
