package app.onboarding;

/**
 * Marks the activity component; no injector method is called through it.
 */
public interface OnboardingActivityInjector {
}
