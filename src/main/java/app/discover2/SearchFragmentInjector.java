/*
 * Lets the component fill the search fragment's injected fields once called.
 */
package app.discover2;

/**
 * Field injector of the SearchFragment, implemented by the fragment component.
 */
public interface SearchFragmentInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
