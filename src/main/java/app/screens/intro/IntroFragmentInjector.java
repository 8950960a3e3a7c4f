/*
 * Declares injectIntroFragment, which takes no arguments and returns nothing.
 */
package app.screens.intro;

/**
 * Injector of a fragment with no injected fields, implemented by the fragment component.
 */
public interface IntroFragmentInjector {
  void injectIntroFragment();
}
