/*
 * Lets the component fill the fragment's injected fields once it is called.
 */
package app.discover2;

/**
 * Field injector of the DiscoverFragment, implemented by the fragment component.
 */
public interface DiscoverFragmentInjector {
  void injectDiscoverFragment(DiscoverFragment discoverFragment);
}
