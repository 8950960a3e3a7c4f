package app.main.handlers

import android.view.View
import android.widget.PopupWindow
import app.discover2.DiscoverFragment
import app.ui.ButtonStyleMapper
import com.app.tgtg.activities.main.MainActivity

/**
 * Moves the tour forward from a step button after dismissing the current popup.
 */
class OnboardingStepClickListener(
    private val tooltipPopup: PopupWindow,
    private val activity: MainActivity,
    private val fragment: DiscoverFragment,
    private val tourStep: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        tooltipPopup.dismiss()
        when (ButtonStyleMapper.stepFor(tourStep)) {
            // Here step 2 anchors its tooltip to the bottom navigation, and step 4 shows its
            // tooltip with no anchor.
            2 -> activity.showOnboardingTooltip(2, activity.binding.bottomNavigation)
            3 -> fragment.showOnboardingStep3()
            4 -> activity.showOnboardingTooltip(4, null)
            else -> Unit
        }
    }
}
