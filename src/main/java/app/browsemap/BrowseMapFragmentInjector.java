package app.browsemap;

/**
 * Field injector of the BrowseMapFragment, implemented by the fragment component.
 */
public interface BrowseMapFragmentInjector {
  void injectBrowseMapFragment(BrowseMapFragment fragment);
}
