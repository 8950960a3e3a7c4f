/*
 * Declares injectDetailsActivity, which takes no arguments and returns nothing.
 */
package app.screens.details;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface DetailsActivityInjector {
  void injectDetailsActivity();
}
