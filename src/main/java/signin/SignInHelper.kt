/*
 * Abstract holder of a nullable Callback. The Callback's default methods turn a provider success
 * or failure into onTokenReceived or onError, so implementers write only those two.
 */
package signin

/**
 * Base of the provider sign-in helpers (Google): it holds the [listener] that the screen handling
 * the provider's result reports to.
 */
abstract class SignInHelper {

    var listener: Callback? = null

    /** What a provider sign-in reports: the provider's token, or a failure. */
    interface Callback {
        fun onTokenReceived(accessToken: String)

        fun onError()

        /** The provider signed in; an account without a token counts as a failure. */
        fun onSuccess(token: String?) {
            // Example: a signed-in account whose token is null goes to onError, not
            // onTokenReceived.
            if (token != null) onTokenReceived(token) else onError()
        }

        fun onFailure() = onError()
    }
}
