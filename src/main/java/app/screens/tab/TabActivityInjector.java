/*
 * Declares injectTabActivity, which takes no arguments and returns nothing.
 */
package app.screens.tab;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface TabActivityInjector {
  void injectTabActivity();
}
