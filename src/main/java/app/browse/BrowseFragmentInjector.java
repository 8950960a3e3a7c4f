/*
 * One-method contract through which a component injects the fields of BrowseFragment.
 */
package app.browse;

/**
 * Field injector of the BrowseFragment, implemented by the fragment component.
 */
public interface BrowseFragmentInjector {
  void injectBrowseFragment(BrowseFragment fragment);
}
