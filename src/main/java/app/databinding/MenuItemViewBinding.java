/*
 * Inflates menu_item_view and binds its icon, title and badge by id. bind looks them up in that
 * order under the given root and throws a NullPointerException naming the first one it cannot
 * find. Both inflate overloads go through bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Holder for layout menu_item_view: a side menu entry: icon, title and badge
 */
public final class MenuItemViewBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView menuIcon;

    @NonNull
    public final TextView menuTitle;

    @NonNull
    public final TextView menuBadge;

    private MenuItemViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView menuIcon, @NonNull TextView menuTitle, @NonNull TextView menuBadge) {
        this.rootView = rootView;
        this.menuIcon = menuIcon;
        this.menuTitle = menuTitle;
        this.menuBadge = menuBadge;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind searches the new item rather than the parent. With
        // attachToParent true it is added afterward, which needs a non-null parent.
        View root = inflater.inflate(R.layout.menu_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuItemViewBinding bind(@NonNull View rootView) {
        int id;
        // If menuIcon is missing the block exits at once, and menuTitle and menuBadge are never
        // searched.
        missingId: {
            id = R.id.menuIcon;
            ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuIcon == null) {
                break missingId;
            }
            id = R.id.menuTitle;
            TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
            if (menuTitle == null) {
                break missingId;
            }
            id = R.id.menuBadge;
            TextView menuBadge = ViewBindings.findChildViewById(rootView, id);
            if (menuBadge == null) {
                break missingId;
            }
            // Reached only when all three lookups succeeded, so every field is non-null.
            return new MenuItemViewBinding((LinearLayout) rootView, menuIcon, menuTitle, menuBadge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends in the resource name of the missing view, for example the
        // package:id/menuBadge form when only the badge is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
