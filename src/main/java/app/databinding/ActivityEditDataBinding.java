/*
 * View binding for activity_edit_data, built in two stages. bind checks six views with
 * findChildViewById and throws a NullPointerException naming the first missing id. The private
 * constructor then fetches submitButton, loadingAnchor and emailBanner itself with
 * requireViewById. That second stage fails differently: requireViewById throws
 * IllegalArgumentException, outside bind's labeled block.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Holder for layout activity_edit_data: the account data form: email with its verification note, country and phone prefix
 */
public final class ActivityEditDataBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root_;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final Button cancelEmailBtn;

    @NonNull
    public final LinearLayout verifyEmailLayout;

    @NonNull
    public final TextView verifyEmailDescription;

    @NonNull
    public final LinearLayout countryLayout;

    @NonNull
    public final EditText phonePrefixInput;

    /** The save button, the anchor of the loading popup and the note shown while the email differs. */
    @NonNull
    public final Button submitButton;

    @NonNull
    public final View loadingAnchor;

    /**
     * This is not a generated holder but a ViewBinding whose getRoot returns the banner view.
     */
    @NonNull
    public final ViewBinding emailBanner;

    private ActivityEditDataBinding(@NonNull ConstraintLayout root_, @NonNull EditText emailInput, @NonNull Button cancelEmailBtn, @NonNull LinearLayout verifyEmailLayout, @NonNull TextView verifyEmailDescription, @NonNull LinearLayout countryLayout, @NonNull EditText phonePrefixInput) {
        this.root_ = root_;
        this.emailInput = emailInput;
        this.cancelEmailBtn = cancelEmailBtn;
        this.verifyEmailLayout = verifyEmailLayout;
        this.verifyEmailDescription = verifyEmailDescription;
        this.countryLayout = countryLayout;
        this.phonePrefixInput = phonePrefixInput;
        // Unlike findChildViewById, this search starts at root_ and includes the root itself, and
        // it throws instead of returning null.
        this.submitButton = root_.requireViewById(R.id.submitButton);
        this.loadingAnchor = root_.requireViewById(R.id.loadingAnchor);
        // Held in a local variable so that the lambda below can capture it.
        View banner = root_.requireViewById(R.id.emailBanner);
        // ViewBinding has one abstract method, getRoot, so a lambda can implement it.
        this.emailBanner = () -> banner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root_;
    }

    @NonNull
    public static ActivityEditDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the layout's root rather than parent, which
        // only contributes layout params.
        View root = inflater.inflate(R.layout.activity_edit_data, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditDataBinding bind(@NonNull View bindRoot) {
        int id;
        // id is set before each lookup, so a break reports exactly the view that was not found.
        missingId: {
            id = R.id.emailInput;
            EditText emailInput = ViewBindings.findChildViewById(bindRoot, id);
            if (emailInput == null) {
                break missingId;
            }
            id = R.id.cancelEmailBtn;
            Button cancelEmailBtn = ViewBindings.findChildViewById(bindRoot, id);
            if (cancelEmailBtn == null) {
                break missingId;
            }
            id = R.id.verifyEmailLayout;
            LinearLayout verifyEmailLayout = ViewBindings.findChildViewById(bindRoot, id);
            if (verifyEmailLayout == null) {
                break missingId;
            }
            id = R.id.verifyEmailDescription;
            TextView verifyEmailDescription = ViewBindings.findChildViewById(bindRoot, id);
            if (verifyEmailDescription == null) {
                break missingId;
            }
            id = R.id.countryLayout;
            LinearLayout countryLayout = ViewBindings.findChildViewById(bindRoot, id);
            if (countryLayout == null) {
                break missingId;
            }
            id = R.id.phonePrefixInput;
            EditText phonePrefixInput = ViewBindings.findChildViewById(bindRoot, id);
            if (phonePrefixInput == null) {
                break missingId;
            }
            // The constructor can still throw for the three views it looks up itself, and the cast
            // requires a ConstraintLayout root.
            return new ActivityEditDataBinding((ConstraintLayout) bindRoot, emailInput, cancelEmailBtn, verifyEmailLayout, verifyEmailDescription, countryLayout, phonePrefixInput);
        }
        // Reached only through a break; the message carries the resource name in pkg:id/emailInput
        // form.
        String missingId = bindRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
