/*
 * Handles a tap on a URL span inside a ReservationAlertView. A toast appears when the device is
 * offline or the URL is not valid. Otherwise the URL opens in an in-app web view through the
 * owner's activity, and one of two analytics events is logged.
 */
package app.ui

import android.text.style.URLSpan
import android.webkit.URLUtil
import android.widget.Toast
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import app.auth.isNetworkConnected
import com.app.tgtg.R
import app.navigation.ActivityNavigator

class AllergenLinkAction(owner: ReservationAlertView, span: URLSpan) : Function0<Unit> {

    val owner: ReservationAlertView
    val span: URLSpan

    init {
        this.owner = owner
        this.span = span
    }

    /**
     * Both failures show the same connection-error toast, so a malformed URL is reported to the
     * user as a connectivity problem.
     */
    override fun invoke() {
        val url: String = span.getURL()
        val owner = this.owner
        if (!isNetworkConnected(owner.getContext()) || !URLUtil.isValidUrl(url)) {
            Toast.makeText(
                owner.getContext(),
                owner.getContext()
                    .getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Opens the web view with the owner's activity, a fixed key string, the span's URL and
            // a title string resource. The final flag is true.
            ActivityNavigator.openWebView(
                owner.activity,
                "allergensManufacturer",
                url,
                R.string.item_view_description_tab_text,
                true
            )
            // monitorAvailibility picks the analytics path: the popup source with item and store ids, or
            // the embedded checkout source.
            if (owner.monitorAvailibility) {
                // Sends three properties in one map: the source label plus the owner's itemId and
                // storeId.
                AnalyticsManager.getInstance().trackEvent(
                    AnalyticsEvent.SCREEN_MANUFACTURERS_ALLERGENS,
                    mapOf(
                        Pair("Source", "Buy_Parcel_Popup"),
                        Pair("Item_Id", owner.itemId),
                        Pair("Store_Id", owner.storeId)
                    )
                )
            } else {
                // This branch logs a single key/value pair and carries no item or store ids.
                AnalyticsManager.getInstance().logEventWithValue(
                    AnalyticsEvent.ACTION_OPEN_ALLERGENS_INFO_URL,
                    "Source",
                    "Embedded_Checkout_Screen"
                )
            }
        }
    }
}
