/*
 * Wraps an already inflated verify-email banner and resolves its text view once, at construction.
 * getRoot returns the banner, so the binding adds no views of its own.
 */
package databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.R;

/**
 * Holder for the verify-email banner at the top of the discover screen (part of layout
 * discover_fragment).
 */
public final class HeaderLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout verifyEmailBanner;

    @NonNull
    public final TextView verifyEmailText;

    public HeaderLayoutBinding(@NonNull ConstraintLayout verifyEmailBanner) {
        this.verifyEmailBanner = verifyEmailBanner;
        // Throws at construction if the banner has no verifyEmailText child, rather than storing
        // null.
        this.verifyEmailText = verifyEmailBanner.requireViewById(R.id.verifyEmailText);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return verifyEmailBanner;
    }
}
