/*
 * View binding for a store group that shows logos when collapsed and a RecyclerView of stores when
 * expanded. bind finds nine views under a LinearLayout root and builds the binding through the
 * primary constructor. The map card form builds the same binding from views it already holds and
 * takes their parent as the root. Fields are typed as View or ViewGroup wherever the two forms use
 * different widget classes, so one binding class serves both layouts.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Holder for layout expandable_multi_store_view: a collapsible group of stores: logos when collapsed, a list when expanded
 */
public final class ExpandableMultiStoreBinding implements ViewBinding {
    /**
     * Typed as View because in the map card form the root is whatever parent holds
     * multipleStoreView.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout multipleStoreView;

    @NonNull
    public final LinearLayout multipleStoreCollapsedView;

    /**
     * A LinearLayout when bound from expandable_multi_store_view, and a ConstraintLayout in the
     * map card form.
     */
    @NonNull
    public final ViewGroup multipleStoreExpandedView;

    @NonNull
    public final LinearLayout logoLayout;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final TextView tvTitle;

    /**
     * An ImageView after bind but a LinearLayout in the map card form, so only View methods can be
     * used without a type check.
     */
    @NonNull
    public final View arrowView;

    /**
     * An ImageView after bind but a FrameLayout in the map card form.
     */
    @NonNull
    public final View downArrowView;

    /**
     * Holds the expanded list of stores; neither an adapter nor a layout manager is set here.
     */
    @NonNull
    public final RecyclerView rvMultipleStore;

    public ExpandableMultiStoreBinding(@NonNull View rootView, @NonNull ConstraintLayout multipleStoreView, @NonNull LinearLayout multipleStoreCollapsedView, @NonNull ViewGroup multipleStoreExpandedView, @NonNull LinearLayout logoLayout, @NonNull ImageView ivMore, @NonNull TextView tvTitle, @NonNull View arrowView, @NonNull View downArrowView, @NonNull RecyclerView rvMultipleStore) {
        this.rootView = rootView;
        this.multipleStoreView = multipleStoreView;
        this.multipleStoreCollapsedView = multipleStoreCollapsedView;
        this.multipleStoreExpandedView = multipleStoreExpandedView;
        this.logoLayout = logoLayout;
        this.ivMore = ivMore;
        this.tvTitle = tvTitle;
        this.arrowView = arrowView;
        this.downArrowView = downArrowView;
        this.rvMultipleStore = rvMultipleStore;
    }

    /** Map card form (item_list_map_multiple_store_exp): the root is the parent of multipleStoreView. */
    public ExpandableMultiStoreBinding(@NonNull LinearLayout arrowView, @NonNull android.widget.FrameLayout downArrowView, @NonNull ImageView ivMore, @NonNull LinearLayout logoLayout, @NonNull LinearLayout multipleStoreCollapsedView, @NonNull ConstraintLayout multipleStoreExpandedView, @NonNull ConstraintLayout multipleStoreView, @NonNull RecyclerView rvMultipleStore, @NonNull TextView tvTitle) {
        // Reorders its arguments into the primary constructor. multipleStoreView must already have
        // a parent, because getParent is read here and becomes the root.
        this((View) multipleStoreView.getParent(), multipleStoreView, multipleStoreCollapsedView, multipleStoreExpandedView, logoLayout, ivMore, tvTitle, arrowView, downArrowView, rvMultipleStore);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpandableMultiStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpandableMultiStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that the new view, not the parent, becomes bind's root. It is
        // attached by hand only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.expandable_multi_store_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpandableMultiStoreBinding bind(@NonNull View rootView) {
        // id follows each lookup in turn, so the exception names the first of the nine views that
        // is missing, starting from multipleStoreView.
        int id;
        missingId: {
            id = R.id.multipleStoreView;
            ConstraintLayout multipleStoreView = ViewBindings.findChildViewById(rootView, id);
            if (multipleStoreView == null) {
                break missingId;
            }
            id = R.id.multipleStoreCollapsedView;
            LinearLayout multipleStoreCollapsedView = ViewBindings.findChildViewById(rootView, id);
            if (multipleStoreCollapsedView == null) {
                break missingId;
            }
            id = R.id.multipleStoreExpandedView;
            LinearLayout multipleStoreExpandedView = ViewBindings.findChildViewById(rootView, id);
            if (multipleStoreExpandedView == null) {
                break missingId;
            }
            id = R.id.logoLayout;
            LinearLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
            if (logoLayout == null) {
                break missingId;
            }
            id = R.id.ivMore;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.arrowView;
            ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
            if (arrowView == null) {
                break missingId;
            }
            id = R.id.downArrowView;
            ImageView downArrowView = ViewBindings.findChildViewById(rootView, id);
            if (downArrowView == null) {
                break missingId;
            }
            id = R.id.rvMultipleStore;
            RecyclerView rvMultipleStore = ViewBindings.findChildViewById(rootView, id);
            if (rvMultipleStore == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast to pass, even though the field itself
            // accepts any View.
            return new ExpandableMultiStoreBinding((LinearLayout) rootView, multipleStoreView, multipleStoreCollapsedView, multipleStoreExpandedView, logoLayout, ivMore, tvTitle, arrowView, downArrowView, rvMultipleStore);
        }
        // Turns the stored id into its package:type/name form so the message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
