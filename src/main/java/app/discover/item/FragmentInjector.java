/*
 * Interface that injects dependencies into a favorites fragment instance.
 */
package app.discover.item;

public interface FragmentInjector {
    void injectFavoritesFragment(FavoritesFragment favoritesFragment);
}
