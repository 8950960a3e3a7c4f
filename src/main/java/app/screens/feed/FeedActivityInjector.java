/*
 * Declares injectFeedActivity, which takes no arguments and returns nothing.
 */
package app.screens.feed;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface FeedActivityInjector {
  void injectFeedActivity();
}
