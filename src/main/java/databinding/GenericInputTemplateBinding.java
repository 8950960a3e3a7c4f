/*
 * Inflates or wraps the single-field input layout and exposes its toolbar, description, text
 * field, error line and continue button as final fields. bind looks up each child by id in order.
 * The toolbar is found as a plain view and handed to TitleToolbarBinding.bind, so it becomes a
 * nested binding rather than a view. Any missing id ends the search and is reported by name in a
 * NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.TitleToolbarBinding;
import com.app.tgtg.R;

/**
 * Holder for layout generic_input_template: a screen with one text field, its description, an error line and a continue button
 */
public final class GenericInputTemplateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root_;

    /**
     * A nested binding for the included toolbar, not a view; its root is the view with id toolbar.
     */
    @NonNull
    public final TitleToolbarBinding toolbar;

    @NonNull
    public final TextView description;

    @NonNull
    public final EditText textField;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final Button btnContinue;

    private GenericInputTemplateBinding(@NonNull ConstraintLayout root_, @NonNull TitleToolbarBinding toolbar, @NonNull TextView description, @NonNull EditText textField, @NonNull TextView tvError, @NonNull Button btnContinue) {
        this.root_ = root_;
        this.toolbar = toolbar;
        this.description = description;
        this.textField = textField;
        this.tvError = tvError;
        this.btnContinue = btnContinue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root_;
    }

    @NonNull
    public static GenericInputTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, so the returned root has no parent until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GenericInputTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false keeps the returned view as the layout root.
        // Attaching is done separately below and needs a non-null parent.
        View root = inflater.inflate(R.layout.generic_input_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GenericInputTemplateBinding bind(@NonNull View bindRoot) {
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(bindRoot, id);
            if (toolbarView == null) {
                break missingId;
            }
            // Bound only after the toolbar view is known to exist. Anything this call throws
            // leaves bind at once, before the later ids are checked.
            TitleToolbarBinding toolbar = TitleToolbarBinding.bind(toolbarView);
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(bindRoot, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.textField;
            EditText textField = ViewBindings.findChildViewById(bindRoot, id);
            if (textField == null) {
                break missingId;
            }
            id = R.id.tvError;
            TextView tvError = ViewBindings.findChildViewById(bindRoot, id);
            if (tvError == null) {
                break missingId;
            }
            id = R.id.btnContinue;
            Button btnContinue = ViewBindings.findChildViewById(bindRoot, id);
            if (btnContinue == null) {
                break missingId;
            }
            return new GenericInputTemplateBinding((ConstraintLayout) bindRoot, toolbar, description, textField, tvError, btnContinue);
        }
        // Reached only through a break, with id naming the first missing view. For example, a
        // layout without tvError gives id R.id.tvError here.
        String missingId = bindRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
