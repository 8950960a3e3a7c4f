/*
 * Click listener that dismisses a tooltip popup and moves the tour forward. Its tourStep minus one
 * switch sends step 2 to fragment step 3, step 3 to tooltip 4 on the bottom bar, step 4 to
 * fragment step 5, and step 5 to the end of the tour at step 6.
 */
package app.main.handlers

import android.view.View
import android.widget.PopupWindow
import app.discover2.DiscoverFragment
import com.app.tgtg.activities.main.MainActivity

class OnboardingTooltipClickListener(
    private val tooltipPopup: PopupWindow,
    private val activity: MainActivity,
    private val fragment: DiscoverFragment,
    private val tourStep: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        tooltipPopup.dismiss()
        // For example, tourStep 3 gives 2, which anchors tooltip 4 to the bottom navigation bar;
        // any value outside 2 to 5 only dismisses the popup.
        when (tourStep - 1) {
            1 -> fragment.showOnboardingStep3()
            2 -> activity.showOnboardingTooltip(4, activity.binding.bottomNavigationBar)
            3 -> fragment.showOnboardingStep5()
            4 -> {
                activity.hideOnboardingTooltip()
                fragment.setOnboardingStep(6)
            }
            else -> Unit
        }
    }
}
