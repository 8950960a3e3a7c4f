/*
 * Declares injectIntroActivity, which takes no arguments and returns nothing.
 */
package app.screens.intro;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface IntroActivityInjector {
  void injectIntroActivity();
}
