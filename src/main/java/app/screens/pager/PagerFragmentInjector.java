/*
 * Declares injectPagerFragment, which takes no arguments and returns nothing.
 */
package app.screens.pager;

/**
 * Injector of a fragment with no injected fields, implemented by the fragment component.
 */
public interface PagerFragmentInjector {
  void injectPagerFragment();
}
