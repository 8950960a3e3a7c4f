/*
 * Declares injectBannerActivity, which takes no arguments and returns nothing.
 */
package app.screens.banner;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface BannerActivityInjector {
  void injectBannerActivity();
}
