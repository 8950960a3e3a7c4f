/*
 * Declares injectPanelActivity, which takes no arguments and returns nothing.
 */
package app.screens.panel;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface PanelActivityInjector {
  void injectPanelActivity();
}
