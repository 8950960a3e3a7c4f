/*
 * Abstract fragment base that only declares Listener. FacebookLogin forwards its login, error and
 * cancel outcomes to these three methods.
 */
package thirdpartylogin

import androidx.fragment.app.Fragment
import com.facebook.FacebookException

/**
 * Base of the screens that log in through a third-party provider's own button (Facebook); the
 * provider's outcome goes to a [Listener].
 */
abstract class ThirdPartyLoginFragment : Fragment() {

    interface Listener {
        /** The provider logged the user in; [userToken] is its access token. */
        fun completeThirdPartyLogin(userToken: String?)

        fun onFacebookError(ex: FacebookException)

        fun onFacebookCancel()
    }
}
