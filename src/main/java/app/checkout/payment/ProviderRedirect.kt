/*
 * Wraps one RedirectDelegate to run the redirect leg of a payment. canHandleAction filters
 * actions, handleAction opens the provider's page, and handleIntent later feeds the returning
 * intent's URI back through the delegate to onDetails.
 */
package app.checkout.payment

import android.app.Activity
import android.content.Intent
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.components.model.payments.response.RedirectAction
import com.adyen.checkout.redirect.RedirectDelegate
import org.json.JSONObject

/**
 * The provider's redirect step of a payment: opens the provider's page for [RedirectAction]s and
 * reads the provider's answer from the intent that brings the user back to the app's return
 * address, handing it to [onDetails]. Adyen's [RedirectDelegate] does both; its component
 * (RedirectComponent) would need the Adyen client key of the app's account, which is not in the
 * tree.
 */
class ProviderRedirect(private val onDetails: (JSONObject) -> Unit) {
    private val delegate = RedirectDelegate()

    fun canHandleAction(action: Action): Boolean = action is RedirectAction

    /**
     * The cast is unchecked, so callers must ask canHandleAction first; any other Action throws
     * ClassCastException.
     */
    fun handleAction(activity: Activity, action: Action) = delegate.makeRedirect(activity, action as RedirectAction)

    /** The screen got a new intent: one carrying the provider's answer completes the step. */
    fun handleIntent(intent: Intent) {
        // An intent without data is ignored, and onDetails is not called.
        intent.data?.let { onDetails(delegate.handleRedirectResponse(it)) }
    }
}
