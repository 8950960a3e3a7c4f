/*
 * View binding for activity_unlock_hidden_store. inflate builds the layout, and bind finds
 * parentLayout and positiveButton below the ConstraintLayout root, throwing a NullPointerException
 * that names the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Holder for layout activity_unlock_hidden_store: the hidden store unlock prompt: its layout and confirm button
 */
public final class ActivityUnlockHiddenStoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root_;

    /**
     * A ConstraintLayout nested under the root, separate from root_, which is what getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout parentLayout;

    @NonNull
    public final Button positiveButton;

    private ActivityUnlockHiddenStoreBinding(@NonNull ConstraintLayout root_, @NonNull ConstraintLayout parentLayout, @NonNull Button positiveButton) {
        this.root_ = root_;
        this.parentLayout = parentLayout;
        this.positiveButton = positiveButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root_;
    }

    @NonNull
    public static ActivityUnlockHiddenStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUnlockHiddenStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation keeps the layout's own root for bind; parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.activity_unlock_hidden_store, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUnlockHiddenStoreBinding bind(@NonNull View bindRoot) {
        int id;
        missingId: {
            id = R.id.parentLayout;
            // Only descendants of bindRoot are searched, so the root's own id never matches.
            ConstraintLayout parentLayout = ViewBindings.findChildViewById(bindRoot, id);
            if (parentLayout == null) {
                break missingId;
            }
            id = R.id.positiveButton;
            Button positiveButton = ViewBindings.findChildViewById(bindRoot, id);
            if (positiveButton == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
            return new ActivityUnlockHiddenStoreBinding((ConstraintLayout) bindRoot, parentLayout, positiveButton);
        }
        // id still holds the lookup that failed, so the message names that view.
        String missingId = bindRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
