package app.onboarding

import androidx.activity.OnBackPressedCallback

import app.auth.previousPage

/**
 * Enabled from creation; on the first page it passes the back press on to the next handler.
 */
class BackPressCallback(val fragment: OnboardingFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val viewPager = fragment.binding!!
        // On the first page the press is passed on, so back leaves onboarding from here.
        if (viewPager.viewPager.currentItem == 0) {
            isEnabled = false
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            isEnabled = true
            return
        }

        fragment.binding!!.viewPager.previousPage()
    }
}
