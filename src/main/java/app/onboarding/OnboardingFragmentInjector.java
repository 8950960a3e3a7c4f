package app.onboarding;

/**
 * Field injector of the OnboardingFragment, implemented by the fragment component.
 */
public interface OnboardingFragmentInjector {
  void injectOnboardingFragment(OnboardingFragment fragment);
}
