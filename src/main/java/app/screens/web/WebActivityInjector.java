/*
 * Declares injectWebActivity, which takes no arguments and returns nothing.
 */
package app.screens.web;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface WebActivityInjector {
  void injectWebActivity();
}
