/*
 * Declares injectHeaderFragment, which takes no arguments and returns nothing.
 */
package app.screens.header;

/**
 * Injector of a fragment with no injected fields, implemented by the fragment component.
 */
public interface HeaderFragmentInjector {
  void injectHeaderFragment();
}
