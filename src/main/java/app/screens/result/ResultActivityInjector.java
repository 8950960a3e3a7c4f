/*
 * Declares injectResultActivity, which takes no arguments and returns nothing.
 */
package app.screens.result;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface ResultActivityInjector {
  void injectResultActivity();
}
