/*
 * View binding for the email step of store sign-up. inflate creates store_signup_email_view, and
 * bind looks up the title, description, email field, error text and next button under the
 * ConstraintLayout root. The binding only holds references; nothing here reads the field, shows
 * the error or handles the button.
 */
package app.databinding;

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
import com.app.tgtg.R;

/**
 * Holder for layout store_signup_email_view: the store sign-up step asking for the email address
 */
public final class EmailFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView description;

    @NonNull
    public final EditText emailEditField;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final Button btnNext;

    /**
     * The constructor is public, so a binding can also be built from views found elsewhere;
     * nothing checks that they come from one layout.
     */
    public EmailFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView description, @NonNull EditText emailEditField, @NonNull TextView tvError, @NonNull Button btnNext) {
        this.rootView = rootView;
        this.title = title;
        this.description = description;
        this.emailEditField = emailEditField;
        this.tvError = tvError;
        this.btnNext = btnNext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the inflated view, which bind needs as its root; the
        // parent only supplies layout params. addView attaches the view afterwards when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.store_signup_email_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailFragmentBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order and stop at the first null, and id still holds that view's
        // id. For example, a layout lacking both tvError and btnNext reports tvError.
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.emailEditField;
            EditText emailEditField = ViewBindings.findChildViewById(rootView, id);
            if (emailEditField == null) {
                break missingId;
            }
            id = R.id.tvError;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }
            id = R.id.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }
            return new EmailFragmentBinding((ConstraintLayout) rootView, title, description, emailEditField, tvError, btnNext);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message; an
        // id unknown to the resources throws NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
