/*
 * Click action for a rewritten description link: it opens the link's URL in an in-app web view
 * through the builder's activity, then logs an allergens-info analytics event.
 */
package app.ui

import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import android.text.style.URLSpan
import app.navigation.ActivityNavigator
import com.app.tgtg.R

class AllergensLinkAction(
    private val builder: ConfirmPopupBuilder,
    private val span: URLSpan
) : () -> Unit {
    override fun invoke() {
        val url = span.url
        // With no activity, nothing opens and no event is logged.
        builder.activity?.let { activity ->
            ActivityNavigator.openWebView(
                activity,
                "allergensCustomUrl",
                url,
                R.string.item_view_description_tab_text,
                false
            )

            AnalyticsManager.instance.logEventWithValue(AnalyticsEvent.ACTION_OPEN_ALLERGENS_INFO_URL, "Source", "Allergens_Screen_Popup")
        }
    }
}
