/*
 * Holds a scrolling menu: eight menu items, the scroll view, a version text and the binding of an
 * included menu. It has no bind method; a caller that has found the views passes them in, and each
 * is kept in a final field.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.tgtg.customview.MenuItemView;

public final class MenuScrollBinding {
    @NonNull
    public final IncludedMenuBinding includedMenu;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final MenuItemView favouritesItem;

    @NonNull
    public final MenuItemView helpItem;

    @NonNull
    public final MenuItemView homeItem;

    @NonNull
    public final MenuItemView logoutItem;

    @NonNull
    public final MenuItemView ordersItem;

    @NonNull
    public final MenuItemView profileItem;

    @NonNull
    public final MenuItemView settingsItem;

    @NonNull
    public final MenuItemView supportItem;

    /**
     * All eight items share the type MenuItemView, so only argument position decides which field
     * each fills: home, orders, favourites, profile, support, settings, help, logout, then the
     * scroll view, the included menu and the version text.
     */
    public MenuScrollBinding(@NonNull LinearLayout rootLayout, @NonNull MenuItemView home,
                             @NonNull MenuItemView orders, @NonNull MenuItemView favourites,
                             @NonNull MenuItemView profile, @NonNull MenuItemView support,
                             @NonNull MenuItemView settings, @NonNull MenuItemView help,
                             @NonNull MenuItemView logout, @NonNull ScrollView scrollView,
                             @NonNull IncludedMenuBinding includedMenu, @NonNull TextView version) {
        this.homeItem = home;
        this.ordersItem = orders;
        this.favouritesItem = favourites;
        this.profileItem = profile;
        this.supportItem = support;
        this.settingsItem = settings;
        this.helpItem = help;
        this.logoutItem = logout;
        this.scrollView = scrollView;
        this.includedMenu = includedMenu;
        this.versionText = version;
    }

}
