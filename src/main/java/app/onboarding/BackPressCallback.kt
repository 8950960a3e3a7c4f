package app.onboarding

import androidx.activity.OnBackPressedCallback

import app.auth.previousPage

/**
 * Enabled from creation, so it always consumes back presses while registered, even on the first
 * page.
 */
class BackPressCallback(val fragment: OnboardingFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val viewPager = fragment.binding!!
        // On the first page the press is consumed and nothing happens, so back never leaves
        // onboarding from here.
        if (viewPager.viewPager.currentItem == 0) return

        fragment.binding!!.viewPager.previousPage()
    }
}
