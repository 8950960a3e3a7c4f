package banner

import com.app.tgtg.activities.main.MainActivity

/**
 * Ends the main screen's order banner once its orders are past collection: the banner for several
 * orders has no countdown and is hidden by this when its time is up.
 */
class BannerTimeoutRunnable(private val kind: Int, private val activity: MainActivity) : Runnable {
    override fun run() {
        // The timer that ran this is spent; hiding disposes it with the banner.
        activity.hideAlertBanner()
    }
}
