package app.discover;

/**
 * Field injector of the SearchFilterHolder, implemented by the view component.
 */
public interface SearchFilterHolderInjector {
  void injectSearchFilterHolder(DiscoverBucketView _searchFilterHolder);
}
