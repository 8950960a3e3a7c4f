/*
 * Declares injectLandingActivity, which takes no arguments and returns nothing.
 */
package app.screens.landing;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface LandingActivityInjector {
  void injectLandingActivity();
}
