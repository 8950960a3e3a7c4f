/*
 * Declares injectPreviewActivity, which takes no arguments and returns nothing.
 */
package app.screens.preview;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface PreviewActivityInjector {
  void injectPreviewActivity();
}
