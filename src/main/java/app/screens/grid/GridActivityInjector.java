/*
 * Declares injectGridActivity, which takes no arguments and returns nothing.
 */
package app.screens.grid;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface GridActivityInjector {
  void injectGridActivity();
}
