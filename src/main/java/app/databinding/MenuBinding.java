/*
 * Holds a menu's five items (home, orders, favourites, profile, support) and the binding of a menu
 * included in it.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.app.tgtg.customview.MenuItemView;

public final class MenuBinding {
    @NonNull
    public final IncludedMenuBinding includedMenu;

    @NonNull
    public final MenuItemView favouritesItem;

    @NonNull
    public final MenuItemView homeItem;

    @NonNull
    public final MenuItemView ordersItem;

    @NonNull
    public final MenuItemView profileItem;

    @NonNull
    public final MenuItemView supportItem;

    /**
     * Items are matched by position: home, orders, favourites, profile, support, then the included
     * menu; since all items share one type, swapped arguments would swap the items without any
     * error.
     */
    public MenuBinding(@NonNull LinearLayout rootLayout, @NonNull MenuItemView home,
                       @NonNull MenuItemView orders, @NonNull MenuItemView favourites,
                       @NonNull MenuItemView profile, @NonNull MenuItemView support,
                       @NonNull IncludedMenuBinding includedMenu) {
        this.homeItem = home;
        this.ordersItem = orders;
        this.favouritesItem = favourites;
        this.profileItem = profile;
        this.supportItem = support;
        this.includedMenu = includedMenu;
    }

}
