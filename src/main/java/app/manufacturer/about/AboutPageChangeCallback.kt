/*
 * Reacts to page changes in the about pager. It first logs an analytics event that names the
 * visible page, then shows or hides the three bottom buttons for the new position and fades some
 * of them in.
 */
package app.manufacturer.about

import androidx.viewpager2.widget.ViewPager2
import analytics.AnalyticsEvent
import id.ViewExtensions
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity

class AboutPageChangeCallback(
    val activity: ManufacturerAboutActivity,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        activity.eventTrackingManager.logEventWithValue(
            AnalyticsEvent.SCREEN_ABOUT_MAGIC_PARCEL,
            "Type",
            when (activity.binding!!.viewPager.currentItem) {
                0 -> "Introducing_Magic_Parcel"
                1 -> "Quiz"
                2 -> "Correct_Answer"
                else -> ""
            },
        )
        when (position) {
            0 -> {
                val backView = activity.binding!!.button
                ViewExtensions.setVisible(backView, false)
                // Arms a one-time fade-in of button for the next visit to page 1.
                activity.animateBackButton = true
            }

            2 -> {
                val gotItView = activity.binding!!.secondButton
                ViewExtensions.setVisible(gotItView, true)
                val binding2 = activity.binding!!.button
                ViewExtensions.setVisible(binding2, false)
                val binding = activity.binding!!.thirdButton
                ViewExtensions.setVisible(binding, false)
                val gotItView2 = activity.binding!!.secondButton
                // Starts fully transparent and fades in to opaque over 700 ms each time page 2 is
                // selected.
                gotItView2.alpha = 0.0f
                gotItView2.animate().alpha(1.0f).setDuration(700L).start()
            }

            else -> {
                val view = activity.binding!!.button
                ViewExtensions.setVisible(view, true)
                val binding2 = activity.binding!!.thirdButton
                ViewExtensions.setVisible(binding2, true)
                val binding = activity.binding!!.secondButton
                ViewExtensions.setVisible(binding, false)
                // Example: going from page 0 to 1 fades button in and clears the flag. Going from
                // 2 to 1 does not fade unless page 0 was visited since.
                if (position == 1 && activity.animateBackButton) {
                    val view2 = activity.binding!!.button
                    view2.alpha = 0.0f
                    view2.animate().alpha(1.0f).setDuration(700L).start()
                    activity.animateBackButton = false
                }
            }
        }
    }
}
