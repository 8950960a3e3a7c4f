/*
 * Declares injectInboxActivity, which takes no arguments and returns nothing.
 */
package app.screens.inbox;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface InboxActivityInjector {
  void injectInboxActivity();
}
