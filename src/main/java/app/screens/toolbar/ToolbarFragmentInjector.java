/*
 * Declares injectToolbarFragment, which takes no arguments and returns nothing.
 */
package app.screens.toolbar;

/**
 * Injector of a fragment with no injected fields, implemented by the fragment component.
 */
public interface ToolbarFragmentInjector {
  void injectToolbarFragment();
}
