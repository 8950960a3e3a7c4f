/*
 * Declares injectSummaryActivity, which takes no arguments and returns nothing.
 */
package app.screens.summary;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface SummaryActivityInjector {
  void injectSummaryActivity();
}
