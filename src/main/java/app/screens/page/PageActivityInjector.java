/*
 * Declares injectPageActivity, which takes no arguments and returns nothing.
 */
package app.screens.page;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface PageActivityInjector {
  void injectPageActivity();
}
