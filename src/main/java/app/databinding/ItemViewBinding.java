package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;
import com.app.tgtg.customview.FavoriteIconView;

/**
 * Holder for layout item_view: the item screen: scrolling content under a header, the favourite heart, sold-out and last-chance banners and the bottom bar
 */
public final class ItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root_;

    @NonNull
    public final NestedScrollView itemViewScrollView;

    @NonNull
    public final FrameLayout headerContainer;

    @NonNull
    public final FavoriteIconView favoriteIconView;

    @NonNull
    public final TextView soldOutView;

    @NonNull
    public final LinearLayout fomoLayout;

    @NonNull
    public final TextView fomoText;

    @NonNull
    public final View bottomNavShadow;

    @NonNull
    public final LinearLayout bottomNavLayout;

    @NonNull
    public final LinearLayout bottomNav;

    private ItemViewBinding(@NonNull ConstraintLayout root_, @NonNull NestedScrollView itemViewScrollView, @NonNull FrameLayout headerContainer, @NonNull FavoriteIconView favoriteIconView, @NonNull TextView soldOutView, @NonNull LinearLayout fomoLayout, @NonNull TextView fomoText, @NonNull View bottomNavShadow, @NonNull LinearLayout bottomNavLayout, @NonNull LinearLayout bottomNav) {
        this.root_ = root_;
        this.itemViewScrollView = itemViewScrollView;
        this.headerContainer = headerContainer;
        this.favoriteIconView = favoriteIconView;
        this.soldOutView = soldOutView;
        this.fomoLayout = fomoLayout;
        this.fomoText = fomoText;
        this.bottomNavShadow = bottomNavShadow;
        this.bottomNavLayout = bottomNavLayout;
        this.bottomNav = bottomNav;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root_;
    }

    @NonNull
    public static ItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemViewBinding bind(@NonNull View bindRoot) {
        int id;
        missingId: {
            id = R.id.itemViewScrollView;
            NestedScrollView itemViewScrollView = ViewBindings.findChildViewById(bindRoot, id);
            if (itemViewScrollView == null) {
                break missingId;
            }
            id = R.id.headerContainer;
            FrameLayout headerContainer = ViewBindings.findChildViewById(bindRoot, id);
            if (headerContainer == null) {
                break missingId;
            }
            id = R.id.favoriteIconView;
            FavoriteIconView favoriteIconView = ViewBindings.findChildViewById(bindRoot, id);
            if (favoriteIconView == null) {
                break missingId;
            }
            id = R.id.soldOutView;
            TextView soldOutView = ViewBindings.findChildViewById(bindRoot, id);
            if (soldOutView == null) {
                break missingId;
            }
            id = R.id.fomoLayout;
            LinearLayout fomoLayout = ViewBindings.findChildViewById(bindRoot, id);
            if (fomoLayout == null) {
                break missingId;
            }
            id = R.id.fomoText;
            TextView fomoText = ViewBindings.findChildViewById(bindRoot, id);
            if (fomoText == null) {
                break missingId;
            }
            id = R.id.bottomNavShadow;
            View bottomNavShadow = ViewBindings.findChildViewById(bindRoot, id);
            if (bottomNavShadow == null) {
                break missingId;
            }
            id = R.id.bottomNavLayout;
            LinearLayout bottomNavLayout = ViewBindings.findChildViewById(bindRoot, id);
            if (bottomNavLayout == null) {
                break missingId;
            }
            id = R.id.bottomNav;
            LinearLayout bottomNav = ViewBindings.findChildViewById(bindRoot, id);
            if (bottomNav == null) {
                break missingId;
            }
            return new ItemViewBinding((ConstraintLayout) bindRoot, itemViewScrollView, headerContainer, favoriteIconView, soldOutView, fomoLayout, fomoText, bottomNavShadow, bottomNavLayout, bottomNav);
        }
        String missingId = bindRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
