/*
 * Base binding for a donation layout that keeps its button, root ConstraintLayout and title text.
 * The first argument goes to ViewDataBinding as the binding component, and there are zero observed
 * fields, so no field changes trigger rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DonationBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;
    @NonNull
    public final Button donationButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleView;

    public DonationBaseBinding(Object view, View root, Button donationButton,
            ConstraintLayout rootLayout, TextView titleView) {
        super(view, root, 0);
        this.donationButton = donationButton;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }
}
