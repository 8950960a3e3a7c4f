/*
 * Gives typed access to the views of the phone-number sign-up step. inflate builds the layout and
 * passes its root to bind. bind looks up each required child by id in a fixed order and builds the
 * holder only when every one is found. A missing view ends bind with a NullPointerException naming
 * the first id not found, so a layout that drops or renames one of these ids fails at the first
 * bind.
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
 * Holder for layout store_signup_phone_view: the store sign-up step asking for the phone number
 */
public final class AlriVelPhoneBinding implements ViewBinding {
    /**
     * Root of the layout and the value getRoot returns; bind casts the view it is given to this
     * type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView description;

    @NonNull
    public final EditText countryCodeEditField;

    @NonNull
    public final TextView tvCCError;

    @NonNull
    public final EditText phoneEditField;

    @NonNull
    public final TextView tvPNoError;

    @NonNull
    public final Button btnNext;

    private AlriVelPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView description, @NonNull EditText countryCodeEditField, @NonNull TextView tvCCError, @NonNull EditText phoneEditField, @NonNull TextView tvPNoError, @NonNull Button btnNext) {
        this.rootView = rootView;
        this.title = title;
        this.description = description;
        this.countryCodeEditField = countryCodeEditField;
        this.tvCCError = tvCCError;
        this.phoneEditField = phoneEditField;
        this.tvPNoError = tvPNoError;
        this.btnNext = btnNext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent, so the root gets no layout params from a
     * container and the caller must attach it.
     */
    @NonNull
    public static AlriVelPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlriVelPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false resolves the root's layout attributes against parent while
        // still returning the root itself, which bind needs; when attachToParent is true, parent
        // must be non-null or addView fails.
        View root = inflater.inflate(R.layout.store_signup_phone_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlriVelPhoneBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        // Every failed lookup breaks out of this block to the shared error path below; only a full
        // set of views reaches the return.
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
            id = R.id.countryCodeEditField;
            EditText countryCodeEditField = ViewBindings.findChildViewById(rootView, id);
            if (countryCodeEditField == null) {
                break missingId;
            }
            id = R.id.tvCCError;
            TextView tvCCError = ViewBindings.findChildViewById(rootView, id);
            if (tvCCError == null) {
                break missingId;
            }
            id = R.id.phoneEditField;
            EditText phoneEditField = ViewBindings.findChildViewById(rootView, id);
            if (phoneEditField == null) {
                break missingId;
            }
            id = R.id.tvPNoError;
            TextView tvPNoError = ViewBindings.findChildViewById(rootView, id);
            if (tvPNoError == null) {
                break missingId;
            }
            id = R.id.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout; a root of any other type throws
            // ClassCastException here.
            return new AlriVelPhoneBinding((ConstraintLayout) rootView, title, description, countryCodeEditField, tvCCError, phoneEditField, tvPNoError, btnNext);
        }
        // Turns the numeric id into its resource name, in package:id/name form. For example, if
        // only phoneEditField is absent, the four lookups before it succeed and the message
        // carries phoneEditField's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
