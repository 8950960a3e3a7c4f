/*
 * Declares injectViewerActivity, which takes no arguments and returns nothing.
 */
package app.screens.viewer;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface ViewerActivityInjector {
  void injectViewerActivity();
}
