/*
 * Declares injectCarouselFragment, which takes no arguments and returns nothing.
 */
package app.screens.carousel;

/**
 * Injector of a fragment with no injected fields, implemented by the fragment component.
 */
public interface CarouselFragmentInjector {
  void injectCarouselFragment();
}
