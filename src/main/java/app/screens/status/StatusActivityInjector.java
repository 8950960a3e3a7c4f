/*
 * Declares injectStatusActivity, which takes no arguments and returns nothing.
 */
package app.screens.status;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface StatusActivityInjector {
  void injectStatusActivity();
}
