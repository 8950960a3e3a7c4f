/*
 * Declares injectChooserActivity, which takes no arguments and returns nothing.
 */
package app.screens.chooser;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface ChooserActivityInjector {
  void injectChooserActivity();
}
