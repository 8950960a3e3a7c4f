/*
 * Declares injectDrawerFragment, which takes no arguments and returns nothing.
 */
package app.screens.drawer;

/**
 * Injector of a fragment with no injected fields, implemented by the fragment component.
 */
public interface DrawerFragmentInjector {
  void injectDrawerFragment();
}
