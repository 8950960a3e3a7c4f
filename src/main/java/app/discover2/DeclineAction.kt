/*
 * Hides the tooltip, logs the pop-up event with the value false, and moves the onboarding to step
 * 6 without showing another tooltip.
 */
package app.discover2

import analytics.AnalyticsEvent
import com.app.tgtg.activities.main.MainActivity

class DeclineAction(val activity: MainActivity?, val tref: DiscoverFragment) : () -> Unit {
    override fun invoke() {
        activity?.setTooltipVisibility(false)
        tref.discoverViewModel.analyticsManager.trackEvent(
            AnalyticsEvent.ACTION_POP_UP,
            "Accepted",
            false
        )
        tref.setOnboardingStep(6)
    }
}
