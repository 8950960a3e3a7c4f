/*
 * Declares injectOverlayActivity, which takes no arguments and returns nothing.
 */
package app.screens.overlay;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface OverlayActivityInjector {
  void injectOverlayActivity();
}
