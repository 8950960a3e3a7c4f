/*
 * Declares injectFooterFragment, which takes no arguments and returns nothing.
 */
package app.screens.footer;

/**
 * Injector of a fragment with no injected fields, implemented by the fragment component.
 */
public interface FooterFragmentInjector {
  void injectFooterFragment();
}
