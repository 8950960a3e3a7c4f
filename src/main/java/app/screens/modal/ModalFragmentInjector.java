/*
 * Declares injectModalFragment, which takes no arguments and returns nothing.
 */
package app.screens.modal;

/**
 * Injector of a fragment with no injected fields, implemented by the fragment component.
 */
public interface ModalFragmentInjector {
  void injectModalFragment();
}
