/*
 * Single no-argument injection method for the store list view.
 */
package app.browse.multistore;

/**
 * Injector of a view with no injected fields, implemented by the view component.
 */
public interface StoreListViewInjector {
  void injectStoreListView();
}
