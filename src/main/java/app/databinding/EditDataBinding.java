/*
 * Plain holder that bundles four already-found views of the profile edit form, so a caller
 * receives them as one object; it inflates nothing and looks up nothing itself.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

/**
 * Views of the profile edit form that its change check reads (ConsumerDispatcher, case 4): the
 * progress bar, the toolbar's action button and the two inputs.
 */
public final class EditDataBinding {
    @NonNull
    public final View progressBar;
    @NonNull
    public final Toolbar toolBar;
    @NonNull
    public final EditText primaryInput;
    @NonNull
    public final EditText secondaryInput;

    /**
     * All four views are stored exactly as given, with no lookup or null check, so the caller must
     * pass views that belong to the same form.
     */
    public EditDataBinding(@NonNull View progressBar, @NonNull Toolbar toolBar, @NonNull EditText primaryInput,
            @NonNull EditText secondaryInput) {
        this.progressBar = progressBar;
        this.toolBar = toolBar;
        this.primaryInput = primaryInput;
        this.secondaryInput = secondaryInput;
    }

    /** The form's toolbar, with the action button shown once an input holds a new value. */
    public static final class Toolbar {
        @NonNull
        public final View ibAction;

        public Toolbar(@NonNull View ibAction) {
            this.ibAction = ibAction;
        }
    }
}
