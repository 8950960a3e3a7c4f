/*
 * Enabled from the moment it is created, this back handler closes the about activity on the first
 * page and otherwise moves the pager one page back. Back therefore steps through the pages before
 * it leaves the activity.
 */
package app.manufacturer.about

import androidx.activity.OnBackPressedCallback
import app.auth.previousPage
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity

class ManufacturerAboutBackCallback(
    val activity: ManufacturerAboutActivity,
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        val binding = activity.binding!!
        if (binding.viewPager.currentItem == 0) {
            activity.finish()
        } else {
            val binding1 = activity.binding!!
            val viewPager = binding1.viewPager
            viewPager.previousPage()
        }
    }
}
