/*
 * Binds the hidden_stores_view layout. bind looks up each required child by id under the given
 * root. If any child is absent it throws, naming the resource of the id it could not find. inflate
 * builds the layout and passes its root to bind, attaching it to a parent only when asked. The
 * second set of field names points to the very same objects as the first.
 */
package com.app.tgtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.customview.TGTGLoadingView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.EditToolbarBinding;
import com.app.tgtg.R;

/**
 * Holder for layout hidden_stores_view: the list of unlocked hidden stores, the loading view, and
 * the empty state (animation and unlock button). Some views are also held under a second name
 * (header = toolbar, recyclerView = itemList, container = noItems, button = btnUnlockStore), as the
 * list's observers name them.
 */
public final class HiddenStoresViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root_;

    @NonNull
    public final EditToolbarBinding toolbar;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TGTGLoadingView loadingView;

    @NonNull
    public final LinearLayout noItems;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final Button btnUnlockStore;

    /**
     * Same instance as toolbar; it is assigned in the constructor, not looked up on its own.
     */
    @NonNull
    public final EditToolbarBinding header;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final Button button;

    private HiddenStoresViewBinding(@NonNull LinearLayout root_, @NonNull EditToolbarBinding toolbar, @NonNull RecyclerView itemList,
            @NonNull TGTGLoadingView loadingView, @NonNull LinearLayout noItems, @NonNull LottieAnimationView animationView,
            @NonNull Button btnUnlockStore) {
        this.root_ = root_;
        this.toolbar = toolbar;
        this.itemList = itemList;
        this.loadingView = loadingView;
        this.noItems = noItems;
        this.animationView = animationView;
        this.btnUnlockStore = btnUnlockStore;
        // The alias fields copy the references just stored, so each pair of fields names one view.
        this.header = toolbar;
        this.recyclerView = itemList;
        this.container = noItems;
        this.button = btnUnlockStore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root_;
    }

    @NonNull
    public static HiddenStoresViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not turned into layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HiddenStoresViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the inflater returns the layout's own root, which bind
        // needs, and not the parent.
        View root = inflater.inflate(R.layout.hidden_stores_view, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent; a null one throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HiddenStoresViewBinding bind(@NonNull View bindRoot) {
        // Holds the id of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        // Every failed lookup breaks out of this labelled block to the throw below; only a full
        // set of views reaches the return.
        missingId: {
            id = R.id.toolbar;
            // Searches the descendants of bindRoot for the id.
            View toolbarView = ViewBindings.findChildViewById(bindRoot, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The toolbar child is handed to its own binding class, EditToolbarBinding.
            EditToolbarBinding toolbar = EditToolbarBinding.bind(toolbarView);
            id = R.id.itemList;
            RecyclerView itemList = ViewBindings.findChildViewById(bindRoot, id);
            if (itemList == null) {
                break missingId;
            }
            id = R.id.loadingView;
            TGTGLoadingView loadingView = ViewBindings.findChildViewById(bindRoot, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.noItems;
            LinearLayout noItems = ViewBindings.findChildViewById(bindRoot, id);
            if (noItems == null) {
                break missingId;
            }
            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(bindRoot, id);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.btnUnlockStore;
            Button btnUnlockStore = ViewBindings.findChildViewById(bindRoot, id);
            if (btnUnlockStore == null) {
                break missingId;
            }
            // bindRoot must be the layout's root LinearLayout, or this cast throws
            // ClassCastException.
            return new HiddenStoresViewBinding((LinearLayout) bindRoot, toolbar, itemList, loadingView, noItems, animationView, btnUnlockStore);
        }
        // getResourceName gives the full package:type/entry name of the id that was not found.
        String missingId = bindRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
