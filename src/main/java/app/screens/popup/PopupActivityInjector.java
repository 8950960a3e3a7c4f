/*
 * Declares injectPopupActivity, which takes no arguments and returns nothing.
 */
package app.screens.popup;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface PopupActivityInjector {
  void injectPopupActivity();
}
