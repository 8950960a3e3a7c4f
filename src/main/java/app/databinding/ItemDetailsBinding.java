package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Holder for layout item_details_view: a store item's details page with its menu and action buttons
 */
public final class ItemDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root_;

    @NonNull
    public final NestedScrollView itemViewScrollViewMnu;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout menuLayout;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ImageButton favoriteButton;

    @NonNull
    public final ImageButton shareButton;

    private ItemDetailsBinding(@NonNull ConstraintLayout root_, @NonNull NestedScrollView itemViewScrollViewMnu, @NonNull NestedScrollView scrollView, @NonNull LinearLayout menuLayout, @NonNull ImageButton closeButton, @NonNull ImageButton favoriteButton, @NonNull ImageButton shareButton) {
        this.root_ = root_;
        this.itemViewScrollViewMnu = itemViewScrollViewMnu;
        this.scrollView = scrollView;
        this.menuLayout = menuLayout;
        this.closeButton = closeButton;
        this.favoriteButton = favoriteButton;
        this.shareButton = shareButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root_;
    }

    @NonNull
    public static ItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_details_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDetailsBinding bind(@NonNull View bindRoot) {
        int id;
        missingId: {
            id = R.id.itemViewScrollViewMnu;
            NestedScrollView itemViewScrollViewMnu = ViewBindings.findChildViewById(bindRoot, id);
            if (itemViewScrollViewMnu == null) {
                break missingId;
            }
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(bindRoot, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.menuLayout;
            LinearLayout menuLayout = ViewBindings.findChildViewById(bindRoot, id);
            if (menuLayout == null) {
                break missingId;
            }
            id = R.id.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(bindRoot, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.favoriteButton;
            ImageButton favoriteButton = ViewBindings.findChildViewById(bindRoot, id);
            if (favoriteButton == null) {
                break missingId;
            }
            id = R.id.shareButton;
            ImageButton shareButton = ViewBindings.findChildViewById(bindRoot, id);
            if (shareButton == null) {
                break missingId;
            }
            return new ItemDetailsBinding((ConstraintLayout) bindRoot, itemViewScrollViewMnu, scrollView, menuLayout, closeButton, favoriteButton, shareButton);
        }
        String missingId = bindRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
