/*
 * Declares injectListActivity, which takes no arguments and returns nothing.
 */
package app.screens.list;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface ListActivityInjector {
  void injectListActivity();
}
