/*
 * Holds the voucher-claimed screen's two buttons and two text views under a ConstraintLayout root.
 * Both inflate overloads end in bind, which looks up the four IDs in a fixed order. It returns the
 * holder only when all are present; otherwise it throws naming the first missing one. Fields are
 * final and set once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Holder for layout voucher_claimed_view: the screen shown after a voucher is claimed
 */
public final class VoucherClaimedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnContinue;

    @NonNull
    public final Button btnRemindMe;

    @NonNull
    public final TextView tvDetails;

    @NonNull
    public final TextView tvSeeTerms;

    private VoucherClaimedBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue, @NonNull Button btnRemindMe, @NonNull TextView tvDetails, @NonNull TextView tvSeeTerms) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.btnRemindMe = btnRemindMe;
        this.tvDetails = tvDetails;
        this.tvSeeTerms = tvSeeTerms;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoucherClaimedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoucherClaimedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent only shapes the layout params; the view is added
        // afterwards when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.voucher_claimed_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoucherClaimedBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break carries the missing view's ID to the throw
        // below.
        missingId: {
            id = R.id.btnContinue;
            Button btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }
            id = R.id.btnRemindMe;
            Button btnRemindMe = ViewBindings.findChildViewById(rootView, id);
            if (btnRemindMe == null) {
                break missingId;
            }
            id = R.id.tvDetails;
            TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvDetails == null) {
                break missingId;
            }
            id = R.id.tvSeeTerms;
            TextView tvSeeTerms = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeTerms == null) {
                break missingId;
            }
            // Reached only when all four lookups succeeded; the cast throws ClassCastException for
            // a root of another type.
            return new VoucherClaimedBinding((ConstraintLayout) rootView, btnContinue, btnRemindMe, tvDetails, tvSeeTerms);
        }
        // For example, with btnRemindMe and tvSeeTerms both absent, btnRemindMe is checked first,
        // so the message names only that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
