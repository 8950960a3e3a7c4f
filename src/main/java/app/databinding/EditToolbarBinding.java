/*
 * View binding for the edit toolbar. inflate creates the layout, and bind finds the back arrow,
 * title and edit button by id and wraps them together with the LinearLayout root. ivAction and
 * editButton hold the same ImageView, so a change made through one shows through the other.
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
 * Holder for layout edit_toolbar: a toolbar with a back arrow, a title and an edit button
 */
public final class EditToolbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root_;

    @NonNull
    public final ImageView ivToolbarBack;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView editButton;

    /** The edit button, under the name the list header code uses. */
    @NonNull
    public final ImageView ivAction;

    private EditToolbarBinding(@NonNull LinearLayout root_, @NonNull ImageView ivToolbarBack, @NonNull TextView title, @NonNull ImageView editButton) {
        this.root_ = root_;
        this.ivToolbarBack = ivToolbarBack;
        this.title = title;
        this.editButton = editButton;
        this.ivAction = editButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root_;
    }

    @NonNull
    public static EditToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the new view itself rather than the parent,
        // while a non-null parent still supplies its layout params; the view is then added by
        // hand. Passing attachToParent true with a null parent fails in addView.
        View root = inflater.inflate(R.layout.edit_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditToolbarBinding bind(@NonNull View bindRoot) {
        // id keeps the last id tried. When the labeled block is left early, it therefore names the
        // first view not found, checked in the order back arrow, title, edit button.
        int id;
        missingId: {
            id = R.id.ivToolbarBack;
            ImageView ivToolbarBack = ViewBindings.findChildViewById(bindRoot, id);
            if (ivToolbarBack == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(bindRoot, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.editButton;
            ImageView editButton = ViewBindings.findChildViewById(bindRoot, id);
            if (editButton == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException instead of
            // the NullPointerException below.
            return new EditToolbarBinding((LinearLayout) bindRoot, ivToolbarBack, title, editButton);
        }
        String missingId = bindRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
