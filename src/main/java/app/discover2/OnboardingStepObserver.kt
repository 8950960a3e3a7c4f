/*
 * Maps the tour step the view model emits to the fragment's matching step method.
 */
package app.discover2

/**
 * Resumes the Discover tour at the step the view model reports. Steps 3 and 5 point at rows of
 * the list (the search card and the nearby item); the other steps are shown by the activity.
 */
internal class OnboardingStepObserver(private val f: DiscoverFragment) : (Int) -> Unit {
    override fun invoke(step: Int) {
        // Any other step value falls through and does nothing here.
        when (step) {
            3 -> f.showOnboardingStep3()
            5 -> f.showOnboardingStep5()
        }
    }
}
