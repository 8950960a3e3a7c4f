/*
 * Declares injectFormActivity, which takes no arguments and returns nothing.
 */
package app.screens.form;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface FormActivityInjector {
  void injectFormActivity();
}
