/*
 * Only a true value opens the feedback bottom sheet, which submits through SubmitReviewLambda, and
 * logs the pop-up screen with a count of 5; false and null do nothing.
 */
package app.discover2

import app.ui.FeedbackBottomSheet
import analytics.AnalyticsEvent

class PopupShowHandler(val tref: DiscoverFragment) : (Boolean?) -> Unit {

    override fun invoke(it: Boolean?) {
        if (it == true) {
            val reviewSheet = FeedbackBottomSheet(tref.requireContext())

            reviewSheet.submitCallback = SubmitReviewLambda(tref)

            reviewSheet.show()
            tref.discoverViewModel.analyticsManager.trackEvent(AnalyticsEvent.SCREEN_POP_UP,
                "Count",
                5
            )
        }
    }
}
