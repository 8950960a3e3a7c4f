/*
 * Declares injectSelectorActivity, which takes no arguments and returns nothing.
 */
package app.screens.selector;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface SelectorActivityInjector {
  void injectSelectorActivity();
}
