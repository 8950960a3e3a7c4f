package com.app.tgtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.EditToolbarBinding;
import com.app.tgtg.R;

/**
 * Holder for layout hidden_stores_view: the list of unlocked hidden stores
 */
public final class HiddenStoresViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root_;

    @NonNull
    public final EditToolbarBinding toolbar;

    @NonNull
    public final RecyclerView itemList;

    private HiddenStoresViewBinding(@NonNull LinearLayout root_, @NonNull EditToolbarBinding toolbar, @NonNull RecyclerView itemList) {
        this.root_ = root_;
        this.toolbar = toolbar;
        this.itemList = itemList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root_;
    }

    @NonNull
    public static HiddenStoresViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HiddenStoresViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hidden_stores_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HiddenStoresViewBinding bind(@NonNull View bindRoot) {
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(bindRoot, id);
            if (toolbarView == null) {
                break missingId;
            }
            EditToolbarBinding toolbar = EditToolbarBinding.bind(toolbarView);
            id = R.id.itemList;
            RecyclerView itemList = ViewBindings.findChildViewById(bindRoot, id);
            if (itemList == null) {
                break missingId;
            }
            return new HiddenStoresViewBinding((LinearLayout) bindRoot, toolbar, itemList);
        }
        String missingId = bindRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
