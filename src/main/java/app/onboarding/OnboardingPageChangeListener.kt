package app.onboarding

import analytics.AnalyticsEvent

import androidx.viewpager2.widget.ViewPager2

import id.setVisible

class OnboardingPageChangeListener ( val onboardingFragment: OnboardingFragment  ) : ViewPager2.OnPageChangeCallback() {

    /**
     * Analytics reads the pager's current item, which is expected to match position when this
     * runs.
     */
    override fun onPageSelected(position: Int) {
        OnboardingFragment.initialPage
        // Update analytics
        onboardingFragment.eventTrackingManager.logEventWithValue(AnalyticsEvent.SCREEN_ONBOARDING, "Source", onboardingFragment.getCurrentPageName())

        when (position) {
            0 -> {
                // Hide back button for first slide
                onboardingFragment.binding!!.firstButton.setVisible(false)
                // Returning to the first page rearms the fade, so the back button fades in again
                // on the next move to page 1.
                onboardingFragment.showBackButtonAnimation = true
            }
            1 -> {
                // Show skip and back buttons, hide "Got it"; fade in the back button
                onboardingFragment.binding!!.titleText.setVisible(true)
                onboardingFragment.binding!!.firstButton.apply {
                    setVisible(true)
                }
                onboardingFragment.binding!!.secondButton.setVisible(false)
                // The fade runs once per visit from page 0; paging back from 2 to 1 shows the
                // button without animating.
                if (onboardingFragment.showBackButtonAnimation) {  // Only animate if we're coming from welcome screen
                    onboardingFragment.binding!!.firstButton.apply {
                        alpha = 0f
                        animate().alpha(1f).setDuration(700).start()
                    }
                    onboardingFragment.showBackButtonAnimation = false  // Reset the flag
                }
            }
            // Page 3 does not touch the back button; it stays visible from the earlier pages.
            3 -> {
                // Hide skip button on last slide, show "Got it" button with fade-in animation
                onboardingFragment.binding!!.titleText.apply {
                    setVisible(false)  // Hide skip button
                }
                onboardingFragment.binding!!.secondButton.apply {
                    setVisible(true)
                    alpha = 0f
                    animate().alpha(1f).setDuration(700).start()
                }
            }
            else -> {
                // Handle other positions
                onboardingFragment.binding!!.titleText.apply { setVisible(true) }
                onboardingFragment.binding!!.firstButton.apply { setVisible(true) }
                onboardingFragment.binding!!.secondButton.apply { setVisible(false) }
            }
        }
    }
}
