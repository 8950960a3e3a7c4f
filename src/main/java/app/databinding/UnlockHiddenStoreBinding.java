/*
 * Exposes the code field of the input template under the name codeInput. bind finds the field by
 * the textField ID and throws if it is absent, so the holder is never built without it.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * The unlock screen's layout (generic_input_template) as the unlock click reads it: the field for a hidden store's code
 */
public final class UnlockHiddenStoreBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final EditText codeInput;

    private UnlockHiddenStoreBinding(@NonNull ViewGroup rootView, @NonNull EditText codeInput) {
        this.rootView = rootView;
        this.codeInput = codeInput;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static UnlockHiddenStoreBinding bind(@NonNull View rootView) {
        // The field is looked up by the template's textField ID, not by an ID named after the
        // code.
        EditText codeInput = ViewBindings.findChildViewById(rootView, R.id.textField);
        if (codeInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.textField)));
        }
        // The cast throws ClassCastException if the root is not a ViewGroup.
        return new UnlockHiddenStoreBinding((ViewGroup) rootView, codeInput);
    }
}
