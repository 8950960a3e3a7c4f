/*
 * Declares injectSectionActivity, which takes no arguments and returns nothing.
 */
package app.screens.section;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface SectionActivityInjector {
  void injectSectionActivity();
}
