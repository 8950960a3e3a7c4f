/*
 * Declares injectWizardActivity, which takes no arguments and returns nothing.
 */
package app.screens.wizard;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface WizardActivityInjector {
  void injectWizardActivity();
}
