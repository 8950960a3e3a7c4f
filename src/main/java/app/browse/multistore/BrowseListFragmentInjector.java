/*
 * One-method contract through which a component injects the fields of BrowseListFragment.
 */
package app.browse.multistore;

/**
 * Field injector of the BrowseListFragment, implemented by the fragment component.
 */
public interface BrowseListFragmentInjector {
  void injectBrowseListFragment(BrowseListFragment fragment);
}
