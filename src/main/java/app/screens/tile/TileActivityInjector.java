/*
 * Declares injectTileActivity, which takes no arguments and returns nothing.
 */
package app.screens.tile;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface TileActivityInjector {
  void injectTileActivity();
}
