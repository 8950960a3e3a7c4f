/*
 * Construction sets the button's read permissions and registers one callback that forwards
 * success, cancel and error to the listener. The listener may be set later, because it is read
 * only when an outcome arrives. Outcomes that arrive while it is null are dropped.
 */
package sociallogin

import android.content.Context
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import thirdpartylogin.ThirdPartyLoginFragment

/**
 * Facebook login through the SDK's [button]: asks for the email and public profile and reports the
 * outcome to [listener]. The activity hands its results to [callbackManager].
 */
class FacebookLogin(val context: Context, val button: LoginButton) {

    var listener: ThirdPartyLoginFragment.Listener? = null

    /**
     * Initialised before the init block because init registers with it. Moving it below init would
     * pass null.
     */
    val callbackManager: CallbackManager = CallbackManager.Factory.create()

    /** The token of the account Facebook logged in, if any. */
    val accessToken: AccessToken?
        get() = AccessToken.getCurrentAccessToken()

    init {
        button.setPermissions("email", "public_profile")
        button.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // Passes on only the token string of the new access token.
                listener?.completeThirdPartyLogin(result.accessToken.token)
            }

            override fun onCancel() {
                listener?.onFacebookCancel()
            }

            override fun onError(error: FacebookException) {
                listener?.onFacebookError(error)
            }
        })
    }
}
