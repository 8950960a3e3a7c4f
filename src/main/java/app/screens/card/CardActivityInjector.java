/*
 * Declares injectCardActivity, which takes no arguments and returns nothing.
 */
package app.screens.card;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface CardActivityInjector {
  void injectCardActivity();
}
