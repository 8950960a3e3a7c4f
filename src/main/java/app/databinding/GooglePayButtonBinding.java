/*
 * Binds layout google_pay_button, whose root is a FrameLayout with no child views held by the
 * binding. inflate creates it, optionally attaches it, and passes it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.R;

/**
 * Holder for layout google_pay_button: the Google Pay button's frame (the payment provider draws the button itself)
 */
public final class GooglePayButtonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root_;

    private GooglePayButtonBinding(@NonNull FrameLayout root_) {
        this.root_ = root_;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root_;
    }

    @NonNull
    public static GooglePayButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GooglePayButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.google_pay_button, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GooglePayButtonBinding bind(@NonNull View bindRoot) {
        // No children are looked up, so the only check is the cast: a root that is not a
        // FrameLayout throws ClassCastException.
        return new GooglePayButtonBinding((FrameLayout) bindRoot);
    }
}
