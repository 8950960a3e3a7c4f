/*
 * Declares injectHostFragment, which takes no arguments and returns nothing.
 */
package app.screens.host;

/**
 * Injector of a fragment with no injected fields, implemented by the fragment component.
 */
public interface HostFragmentInjector {
  void injectHostFragment();
}
