/*
 * View binding for the store name sign-up step: a ConstraintLayout root holding a name EditText
 * and a next Button. inflate always inflates without attaching, adds the root to parent only when
 * asked, and passes it to bind. bind looks up each required child by id and either builds the
 * holder or throws, naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Holder for layout store_signup_name_view: the store sign-up step asking for the store's name
 */
public final class NameFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText nameEditField;

    @NonNull
    public final Button btnNext;

    public NameFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull EditText nameEditField, @NonNull Button btnNext) {
        this.rootView = rootView;
        this.nameEditField = nameEditField;
        this.btnNext = btnNext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the view is created detached, and the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NameFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; the add is done
        // explicitly below.
        View root = inflater.inflate(R.layout.store_signup_name_view, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NameFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves this labelled block early, with id still holding the id that
        // was not found.
        missingId: {
            id = R.id.nameEditField;
            EditText nameEditField = ViewBindings.findChildViewById(rootView, id);
            if (nameEditField == null) {
                break missingId;
            }
            id = R.id.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }
            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new NameFragmentBinding((ConstraintLayout) rootView, nameEditField, btnNext);
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message, e.g. ending in id/btnNext.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
