/*
 * Click listener that dismisses the tooltip popup and then moves the tour along based on the step
 * it was built with. The switch uses tourStep minus one, so step 3 shows tooltip 2 on the bottom
 * bar, step 4 shows fragment step 3, and step 5 shows tooltip 4 with no anchor.
 */
package app.main.handlers

import android.view.View
import android.widget.PopupWindow
import app.discover2.DiscoverFragment
import com.app.tgtg.activities.main.MainActivity

class OnboardingStepClickListener(
    private val tooltipPopup: PopupWindow,
    private val activity: MainActivity,
    private val fragment: DiscoverFragment,
    private val tourStep: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        tooltipPopup.dismiss()
        // Any other step only dismisses the popup.
        when (tourStep - 1) {
            2 -> activity.showOnboardingTooltip(2, activity.binding.bottomNavigationBar)
            3 -> fragment.showOnboardingStep3()
            4 -> activity.showOnboardingTooltip(4, null)
            else -> Unit
        }
    }
}
