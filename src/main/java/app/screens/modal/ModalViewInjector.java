/*
 * Declares injectModalView, which takes no arguments and returns nothing.
 */
package app.screens.modal;

/**
 * Injector of a view with no injected fields, implemented by the view component.
 */
public interface ModalViewInjector {
  void injectModalView();
}
