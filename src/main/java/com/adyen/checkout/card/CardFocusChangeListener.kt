/*
 * Kind 0 forwards focus changes to `CardView`. Any other kind logs a search-click analytics event
 * on focus gain, tagged with Screen set to `Screen_Browse`.
 */
package com.adyen.checkout.card

import android.view.View
import android.widget.LinearLayout
import am.MapBuilder
import analytics.AnalyticsEvent
import analytics.AnalyticsManager

class CardFocusChangeListener(
    val layout: LinearLayout,
    val kind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> CardView.j(layout as CardView, view, hasFocus)
            else -> {
                // Losing focus sends nothing, so each focus gain logs exactly one event.
                if (hasFocus) {
                    AnalyticsManager.instance.trackEvent(
                        AnalyticsEvent.ACTION_SEARCH_CLICKED,
                        MapBuilder.of(
                            Pair<Any, Any?>("Screen", "Screen_Browse"),
                        ),
                    )
                }
            }
        }
    }
}
