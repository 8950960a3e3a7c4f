/*
 * Declares injectEditorActivity, which takes no arguments and returns nothing.
 */
package app.screens.editor;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface EditorActivityInjector {
  void injectEditorActivity();
}
