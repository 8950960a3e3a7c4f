/*
 * Declares injectConfirmActivity, which takes no arguments and returns nothing.
 */
package app.screens.confirm;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface ConfirmActivityInjector {
  void injectConfirmActivity();
}
