/*
 * Binds the views of the store_view layout to typed fields. inflate builds the view tree and hands
 * it to bind. bind looks up each required child by id and either builds the holder or throws,
 * naming the first id it could not find. All fields are set once in the private constructor, so a
 * binding either holds every view or is never created.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Holder for layout store_view: a store's page: its item list and the toolbar with back buttons
 */
public final class StoreViewBinding implements ViewBinding {
    /**
     * The layout's top view, which getRoot returns; bind casts the view it receives to
     * ConstraintLayout, so that view must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout storeViewToolbar;

    @NonNull
    public final FrameLayout ibBackContainer;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final ImageView ivToolbarBack;

    @NonNull
    public final RecyclerView rvItemList;

    private StoreViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout storeViewToolbar, @NonNull FrameLayout ibBackContainer, @NonNull ImageButton ibBack, @NonNull ImageView ivToolbarBack, @NonNull RecyclerView rvItemList) {
        this.rootView = rootView;
        this.storeViewToolbar = storeViewToolbar;
        this.ibBackContainer = ibBackContainer;
        this.ibBack = ibBack;
        this.ivToolbarBack = ivToolbarBack;
        this.rvItemList = rvItemList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes get no LayoutParams from a parent, so
        // whoever adds the view later has to supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards keeps root as the layout's
        // own top view. Inflating with attach true would return the parent instead, and bind would
        // then search for the ids under the wrong view.
        View root = inflater.inflate(R.layout.store_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so when one comes back null the break leaves id naming
        // that view for the message below.
        missingId: {
            id = R.id.storeViewToolbar;
            ConstraintLayout storeViewToolbar = ViewBindings.findChildViewById(rootView, id);
            if (storeViewToolbar == null) {
                break missingId;
            }
            id = R.id.ibBackContainer;
            FrameLayout ibBackContainer = ViewBindings.findChildViewById(rootView, id);
            if (ibBackContainer == null) {
                break missingId;
            }
            id = R.id.ibBack;
            ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
            if (ibBack == null) {
                break missingId;
            }
            id = R.id.ivToolbarBack;
            ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (ivToolbarBack == null) {
                break missingId;
            }
            id = R.id.rvItemList;
            RecyclerView rvItemList = ViewBindings.findChildViewById(rootView, id);
            if (rvItemList == null) {
                break missingId;
            }
            return new StoreViewBinding((ConstraintLayout) rootView, storeViewToolbar, ibBackContainer, ibBack, ivToolbarBack, rvItemList);
        }
        // getResourceName turns the int id into its package:type/name form for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
