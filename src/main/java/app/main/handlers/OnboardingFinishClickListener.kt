/*
 * Click listener for the final onboarding action. It hides the activity's tooltip, dismisses the
 * popup and sets the Discover fragment to step 6, the same end that OnboardingTooltipClickListener
 * reaches from tour step 5.
 */
package app.main.handlers

import android.view.View
import android.widget.PopupWindow
import app.discover2.DiscoverFragment
import com.app.tgtg.activities.main.MainActivity

class OnboardingFinishClickListener(
    private val activity: MainActivity,
    private val tooltipPopup: PopupWindow,
    private val fragment: DiscoverFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.hideOnboardingTooltip()
        tooltipPopup.dismiss()
        fragment.setOnboardingStep(6)
    }
}
