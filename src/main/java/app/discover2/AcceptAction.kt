/*
 * Hides the tooltip, logs the pop-up as accepted, then shows onboarding tooltip 2 and sets the
 * fragment's onboarding step to 2 to match.
 */
package app.discover2

import analytics.AnalyticsEvent
import com.app.tgtg.activities.main.MainActivity

class AcceptAction(val activity: MainActivity?, val tref: DiscoverFragment) : () -> Unit {
    override fun invoke() {
        activity?.setTooltipVisibility(false)
        tref.discoverViewModel.analyticsManager.trackEvent(
            AnalyticsEvent.ACTION_POP_UP,
            "Accepted",
            true
        )
        activity?.showOnboardingTooltip(2, null)
        tref.setOnboardingStep(2)
    }
}
