/*
 * The method takes no argument, so no view instance receives anything through it.
 */
package app.items;

/**
 * Injector of a view with no injected fields, implemented by the view component.
 */
public interface ListHeaderViewInjector {
  void injectListHeaderView();
}
