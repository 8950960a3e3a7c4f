/*
 * Declares injectSheetActivity, which takes no arguments and returns nothing.
 */
package app.screens.sheet;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface SheetActivityInjector {
  void injectSheetActivity();
}
