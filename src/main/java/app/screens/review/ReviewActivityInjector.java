/*
 * Declares injectReviewActivity, which takes no arguments and returns nothing.
 */
package app.screens.review;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface ReviewActivityInjector {
  void injectReviewActivity();
}
