/*
 * Base data binding for the email dialog. It exposes the title, hint, email field, error text,
 * animation, two buttons and the root as final fields, set once by a generated subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

public abstract class EmailDialogBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    @NonNull
    public final TextInputEditText emailField;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final Button negativeButton;
    @NonNull
    public final AppCompatImageButton positiveButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;

    /**
     * Constructor order differs from field order. The plain Button becomes negativeButton and the
     * image button becomes positiveButton, and the three trailing TextViews are title, then error,
     * then hint. Swapping same-typed arguments still compiles.
     */
    public EmailDialogBinding(Object obj, View view, Button button, AppCompatImageButton imageButton,
            ConstraintLayout constraintLayout, LottieAnimationView logo, TextInputEditText tfEmail, TextView title, TextView tvError, TextView tvHint) {
        // Zero local fields means the binding observes nothing.
        super(obj, view, 0);
        negativeButton = button;
        positiveButton = imageButton;
        rootLayout = constraintLayout;
        lottieView = logo;
        emailField = tfEmail;
        titleText = title;
        errorText = tvError;
        hintText = tvHint;
    }
}
