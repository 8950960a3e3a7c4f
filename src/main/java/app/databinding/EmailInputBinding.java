/*
 * Holds the root, the title text and the email input of an email entry row as final fields.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class EmailInputBinding {
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;

    /**
     * Parameters come as root, then title, then input, which is a different order from the fields.
     */
    public EmailInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView,
            @NonNull EditText editText) {
        this.rootLayout = rootView;
        this.titleText = textView;
        this.emailInput = editText;
    }
}
