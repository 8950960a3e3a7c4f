/*
 * Declares injectGalleryActivity, which takes no arguments and returns nothing.
 */
package app.screens.gallery;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface GalleryActivityInjector {
  void injectGalleryActivity();
}
