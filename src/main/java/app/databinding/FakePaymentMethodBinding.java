/*
 * View binding for a popup that offers a payment method with a voucher. inflate builds
 * fake_door_with_voucher_popup, and bind looks up the payment icon, title, voucher text and two
 * buttons under its LinearLayout root. The binding only holds the views; nothing here sets texts
 * or click handlers on okBtn or negativeBtn.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Views of layout fake_door_with_voucher_popup.
 */
public final class FakePaymentMethodBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView paymentIcon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView voucherInfo;

    @NonNull
    public final Button okBtn;

    @NonNull
    public final Button negativeBtn;

    /**
     * The constructor is public, and views are stored as passed, with no check that they come from
     * the same popup.
     */
    public FakePaymentMethodBinding(@NonNull LinearLayout rootView, @NonNull ImageView paymentIcon, @NonNull TextView title, @NonNull TextView voucherInfo, @NonNull Button okBtn, @NonNull Button negativeBtn) {
        this.rootView = rootView;
        this.paymentIcon = paymentIcon;
        this.title = title;
        this.voucherInfo = voucherInfo;
        this.okBtn = okBtn;
        this.negativeBtn = negativeBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FakePaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FakePaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflated view as the value handed to bind. With
        // attachToParent true the view is added afterwards, and a null parent then fails in
        // addView.
        View root = inflater.inflate(R.layout.fake_door_with_voucher_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FakePaymentMethodBinding bind(@NonNull View rootView) {
        // The first missing view is named in the exception, as generated view binding does.
        int id;
        // Lookups run icon, title, voucher text, ok button, negative button. If both voucherInfo
        // and okBtn are absent, voucherInfo is the one reported.
        missingId: {
            id = R.id.paymentIcon;
            ImageView paymentIcon = ViewBindings.findChildViewById(rootView, id);
            if (paymentIcon == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.voucherInfo;
            TextView voucherInfo = ViewBindings.findChildViewById(rootView, id);
            if (voucherInfo == null) {
                break missingId;
            }
            id = R.id.okBtn;
            Button okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
                break missingId;
            }
            id = R.id.negativeBtn;
            Button negativeBtn = ViewBindings.findChildViewById(rootView, id);
            if (negativeBtn == null) {
                break missingId;
            }
            // A root that is not a LinearLayout makes this cast throw ClassCastException rather
            // than the NullPointerException below.
            return new FakePaymentMethodBinding((LinearLayout) rootView, paymentIcon, title, voucherInfo, okBtn, negativeBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with the resource name; for example, a missing okBtn
        // yields the prefix followed by that id's package:id/okBtn name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
