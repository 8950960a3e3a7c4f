/*
 * Declares injectPromptActivity, which takes no arguments and returns nothing.
 */
package app.screens.prompt;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface PromptActivityInjector {
  void injectPromptActivity();
}
