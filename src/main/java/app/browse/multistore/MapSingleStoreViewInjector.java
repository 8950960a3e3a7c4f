/*
 * One-method contract through which a component injects the fields of MapSingleStoreView.
 */
package app.browse.multistore;

/**
 * Field injector of the MapSingleStoreView, implemented by the view component.
 */
public interface MapSingleStoreViewInjector {
  void injectMapSingleStoreView(MapSingleStoreView _mapSingleStoreView);
}
