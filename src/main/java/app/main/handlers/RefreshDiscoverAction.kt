package app.main.handlers

import app.discover2.DiscoverFragment as FragmentDiscover
import com.app.tgtg.activities.main.MainActivity

/**
 * Hides the verify-email banner when the discover fragment is the current fragment.
 */
class RefreshDiscoverAction(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        // The fragment is read twice; the cast assumes it has not changed between the check and
        // the call.
        if (activity.navigator.currentFragment is FragmentDiscover) {
            (activity.navigator.currentFragment as FragmentDiscover).hideVerifyEmailBanner()
        }
    }
}
