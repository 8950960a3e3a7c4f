/*
 * Binds the back-arrow toolbar's three views to fields. inflate builds the layout, and bind looks
 * up the container, the back arrow and the title in that order. A missing view ends bind with a
 * NullPointerException naming the first id not found. The LinearLayout root is held apart from
 * toolbarContainer, which bind finds below the root rather than at it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Holder for layout back_title_toolbar: a toolbar row with a back arrow and a title
 */
public final class BackTitleToolbarBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout; getRoot returns it, and a root of another type
     * throws ClassCastException in bind.
     */
    @NonNull
    private final LinearLayout root_;

    @NonNull
    public final ConstraintLayout toolbarContainer;

    @NonNull
    public final ImageView ivToolbarBack;

    @NonNull
    public final TextView tvToolbarTitle;

    private BackTitleToolbarBinding(@NonNull LinearLayout root_, @NonNull ConstraintLayout toolbarContainer, @NonNull ImageView ivToolbarBack, @NonNull TextView tvToolbarTitle) {
        this.root_ = root_;
        this.toolbarContainer = toolbarContainer;
        this.ivToolbarBack = ivToolbarBack;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root_;
    }

    @NonNull
    public static BackTitleToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BackTitleToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the layout root instead of parent, which bind needs; the
        // manual addView then attaches it on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.back_title_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BackTitleToolbarBinding bind(@NonNull View bindRoot) {
        int id;
        // Any failed lookup breaks out here with id still set to that view's id.
        missingId: {
            id = R.id.toolbarContainer;
            ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(bindRoot, id);
            if (toolbarContainer == null) {
                break missingId;
            }
            id = R.id.ivToolbarBack;
            ImageView ivToolbarBack = ViewBindings.findChildViewById(bindRoot, id);
            if (ivToolbarBack == null) {
                break missingId;
            }
            id = R.id.tvToolbarTitle;
            TextView tvToolbarTitle = ViewBindings.findChildViewById(bindRoot, id);
            if (tvToolbarTitle == null) {
                break missingId;
            }
            return new BackTitleToolbarBinding((LinearLayout) bindRoot, toolbarContainer, ivToolbarBack, tvToolbarTitle);
        }
        // For example, if only tvToolbarTitle is absent, the first two lookups succeed and the
        // message carries tvToolbarTitle's resource name.
        String missingId = bindRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
