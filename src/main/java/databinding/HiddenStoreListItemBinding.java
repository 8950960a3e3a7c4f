/*
 * Inflates or wraps one row of the hidden store list: a FrameLayout root holding a container with
 * the store logo, title, and open and delete icons. bind resolves the five children by id in a
 * fixed order and builds the binding only if all of them exist. Otherwise it throws with the name
 * of the first missing id. The root is not looked up; it is the view passed in, cast to
 * FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Holder for layout hidden_store_list_item: one unlocked hidden store in the list
 */
public final class HiddenStoreListItemBinding implements ViewBinding {
    /**
     * The row's outer frame, returned by getRoot; container is a separate child inside it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivStoreLogo;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivOpen;

    @NonNull
    public final ImageView ivDelete;

    private HiddenStoreListItemBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout container, @NonNull ImageView ivStoreLogo, @NonNull TextView tvTitle, @NonNull ImageView ivOpen, @NonNull ImageView ivDelete) {
        this.rootView = rootView;
        this.container = container;
        this.ivStoreLogo = ivStoreLogo;
        this.tvTitle = tvTitle;
        this.ivOpen = ivOpen;
        this.ivDelete = ivDelete;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HiddenStoreListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HiddenStoreListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params suited to parent
        // without adding it. Only a true attachToParent adds it, and then parent must not be null.
        View root = inflater.inflate(R.layout.hidden_store_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HiddenStoreListItemBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress. For a row without ivOpen, the break leaves id at
        // R.id.ivOpen, even though container, ivStoreLogo and tvTitle were found.
        missingId: {
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.ivStoreLogo;
            ImageView ivStoreLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivStoreLogo == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.ivOpen;
            ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
            if (ivOpen == null) {
                break missingId;
            }
            id = R.id.ivDelete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }
            // Casting here, after the lookups, means a missing child is reported first. A root
            // that is not a FrameLayout then throws ClassCastException.
            return new HiddenStoreListItemBinding((FrameLayout) rootView, container, ivStoreLogo, tvTitle, ivOpen, ivDelete);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
