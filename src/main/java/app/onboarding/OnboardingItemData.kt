package app.onboarding

/**
 * Data class to represent a single onboarding item
 */
data class OnboardingItemData(
    val animationFile: String,
    val title: String,
    val body: String
)
