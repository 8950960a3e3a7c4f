/*
 * Declares injectDrawerActivity, which takes no arguments and returns nothing.
 */
package app.screens.drawer;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface DrawerActivityInjector {
  void injectDrawerActivity();
}
