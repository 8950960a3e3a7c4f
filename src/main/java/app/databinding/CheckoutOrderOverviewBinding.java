/*
 * Gives typed, non-null access to every view of the checkout_order_overview layout, with the
 * Google Pay button reached through its own nested binding. Both inflate overloads inflate the
 * layout detached and hand the root to bind. bind resolves each id under that root in a fixed
 * order and builds the holder only when all twenty-one lookups succeed. bind can also be called on
 * a view that is already inflated, as long as its root is a ConstraintLayout. No state is kept
 * beyond the final view references, so the holder can be used as soon as it is returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Holder for layout checkout_order_overview: the order overview step of checkout: what, when, where, who and how to pay
 */
public final class CheckoutOrderOverviewBinding implements ViewBinding {
    /**
     * The layout root. bind casts the view it was given to ConstraintLayout and stores it here, so
     * this is the very view passed to bind, and getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout root_;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final TextView parcelTitle;

    @NonNull
    public final TextView quantityInfo;

    @NonNull
    public final TextView priceLabel;

    @NonNull
    public final TextView timeField;

    @NonNull
    public final TextView descriptionInfo;

    @NonNull
    public final TextView deliveryDetails;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView streetName;

    @NonNull
    public final TextView streetNameTwo;

    @NonNull
    public final TextView city;

    /**
     * Declared as an ImageView, not a Button: bind looks it up with that type, so a change of its
     * type in the layout must be mirrored here and in bind.
     */
    @NonNull
    public final ImageView adressEditBtn;

    @NonNull
    public final TextView emailInfo;

    @NonNull
    public final ImageView phoneIcon;

    @NonNull
    public final TextView phoneInfo;

    @NonNull
    public final ImageView infoEditBtn;

    @NonNull
    public final LinearLayout llPaymentMethods;

    @NonNull
    public final Button btnPaymentOther;

    @NonNull
    public final Button btnBuy;

    @NonNull
    public final app.ui.PaymentIconsView paymentIcons;

    /**
     * The binding of an included layout rather than a single view. bind finds the include's root
     * by R.id.btnGooglePayBlack and passes it to GooglePayButtonBinding.bind, so the button's
     * inner views are reached through this object.
     */
    @NonNull
    public final GooglePayButtonBinding btnGooglePayBlack;

    private CheckoutOrderOverviewBinding(@NonNull ConstraintLayout root_, @NonNull ImageButton ibBack, @NonNull TextView parcelTitle, @NonNull TextView quantityInfo, @NonNull TextView priceLabel, @NonNull TextView timeField, @NonNull TextView descriptionInfo, @NonNull TextView deliveryDetails, @NonNull TextView nameTv, @NonNull TextView streetName, @NonNull TextView streetNameTwo, @NonNull TextView city, @NonNull ImageView adressEditBtn, @NonNull TextView emailInfo, @NonNull ImageView phoneIcon, @NonNull TextView phoneInfo, @NonNull ImageView infoEditBtn, @NonNull LinearLayout llPaymentMethods, @NonNull Button btnPaymentOther, @NonNull Button btnBuy, @NonNull app.ui.PaymentIconsView paymentIcons, @NonNull GooglePayButtonBinding btnGooglePayBlack) {
        this.root_ = root_;
        this.ibBack = ibBack;
        this.parcelTitle = parcelTitle;
        this.quantityInfo = quantityInfo;
        this.priceLabel = priceLabel;
        this.timeField = timeField;
        this.descriptionInfo = descriptionInfo;
        this.deliveryDetails = deliveryDetails;
        this.nameTv = nameTv;
        this.streetName = streetName;
        this.streetNameTwo = streetNameTwo;
        this.city = city;
        this.adressEditBtn = adressEditBtn;
        this.emailInfo = emailInfo;
        this.phoneIcon = phoneIcon;
        this.phoneInfo = phoneInfo;
        this.infoEditBtn = infoEditBtn;
        this.llPaymentMethods = llPaymentMethods;
        this.btnPaymentOther = btnPaymentOther;
        this.btnBuy = btnBuy;
        this.paymentIcons = paymentIcons;
        this.btnGooglePayBlack = btnGooglePayBlack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root_;
    }

    @NonNull
    public static CheckoutOrderOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the XML layout params of the root are not resolved against
        // any container. Use the three-argument form when a parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckoutOrderOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false, because LayoutInflater would otherwise return
        // the parent instead of the layout root, and bind needs the root itself. Attaching is done
        // by hand below.
        View root = inflater.inflate(R.layout.checkout_order_overview, parent, false);
        // When attachToParent is true the parent is dereferenced, so a caller asking to attach
        // must pass a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckoutOrderOverviewBinding bind(@NonNull View bindRoot) {
        // id is assigned before each lookup, so when a break leaves the block it still holds the
        // id of the first view that was not found.
        int id;
        // Labeled block: any break skips the constructor call and falls through to the error path
        // after the block, so reaching the return means every lookup succeeded.
        missingId: {
            id = R.id.ibBack;
            // Lookups run in declaration order and stop at the first miss, so only one missing id
            // is reported even if several views are absent.
            ImageButton ibBack = ViewBindings.findChildViewById(bindRoot, id);
            if (ibBack == null) {
                break missingId;
            }
            id = R.id.parcelTitle;
            TextView parcelTitle = ViewBindings.findChildViewById(bindRoot, id);
            if (parcelTitle == null) {
                break missingId;
            }
            id = R.id.quantityInfo;
            TextView quantityInfo = ViewBindings.findChildViewById(bindRoot, id);
            if (quantityInfo == null) {
                break missingId;
            }
            id = R.id.priceLabel;
            TextView priceLabel = ViewBindings.findChildViewById(bindRoot, id);
            if (priceLabel == null) {
                break missingId;
            }
            id = R.id.timeField;
            TextView timeField = ViewBindings.findChildViewById(bindRoot, id);
            if (timeField == null) {
                break missingId;
            }
            id = R.id.descriptionInfo;
            TextView descriptionInfo = ViewBindings.findChildViewById(bindRoot, id);
            if (descriptionInfo == null) {
                break missingId;
            }
            id = R.id.deliveryDetails;
            TextView deliveryDetails = ViewBindings.findChildViewById(bindRoot, id);
            if (deliveryDetails == null) {
                break missingId;
            }
            id = R.id.nameTv;
            TextView nameTv = ViewBindings.findChildViewById(bindRoot, id);
            if (nameTv == null) {
                break missingId;
            }
            id = R.id.streetName;
            TextView streetName = ViewBindings.findChildViewById(bindRoot, id);
            if (streetName == null) {
                break missingId;
            }
            id = R.id.streetNameTwo;
            TextView streetNameTwo = ViewBindings.findChildViewById(bindRoot, id);
            if (streetNameTwo == null) {
                break missingId;
            }
            id = R.id.city;
            TextView city = ViewBindings.findChildViewById(bindRoot, id);
            if (city == null) {
                break missingId;
            }
            id = R.id.adressEditBtn;
            ImageView adressEditBtn = ViewBindings.findChildViewById(bindRoot, id);
            if (adressEditBtn == null) {
                break missingId;
            }
            id = R.id.emailInfo;
            TextView emailInfo = ViewBindings.findChildViewById(bindRoot, id);
            if (emailInfo == null) {
                break missingId;
            }
            id = R.id.phoneIcon;
            ImageView phoneIcon = ViewBindings.findChildViewById(bindRoot, id);
            if (phoneIcon == null) {
                break missingId;
            }
            id = R.id.phoneInfo;
            TextView phoneInfo = ViewBindings.findChildViewById(bindRoot, id);
            if (phoneInfo == null) {
                break missingId;
            }
            id = R.id.infoEditBtn;
            ImageView infoEditBtn = ViewBindings.findChildViewById(bindRoot, id);
            if (infoEditBtn == null) {
                break missingId;
            }
            id = R.id.llPaymentMethods;
            LinearLayout llPaymentMethods = ViewBindings.findChildViewById(bindRoot, id);
            if (llPaymentMethods == null) {
                break missingId;
            }
            id = R.id.btnPaymentOther;
            Button btnPaymentOther = ViewBindings.findChildViewById(bindRoot, id);
            if (btnPaymentOther == null) {
                break missingId;
            }
            id = R.id.btnBuy;
            Button btnBuy = ViewBindings.findChildViewById(bindRoot, id);
            if (btnBuy == null) {
                break missingId;
            }
            id = R.id.paymentIcons;
            app.ui.PaymentIconsView paymentIcons = ViewBindings.findChildViewById(bindRoot, id);
            if (paymentIcons == null) {
                break missingId;
            }
            id = R.id.btnGooglePayBlack;
            // Found as a plain View because it is the root of an included layout. Its own child
            // views are resolved by GooglePayButtonBinding.bind in the constructor call below.
            View btnGooglePayBlack = ViewBindings.findChildViewById(bindRoot, id);
            if (btnGooglePayBlack == null) {
                break missingId;
            }
            // The cast requires bindRoot to be a ConstraintLayout. Any other root type throws
            // ClassCastException here, after all the lookups have passed.
            return new CheckoutOrderOverviewBinding((ConstraintLayout) bindRoot, ibBack, parcelTitle, quantityInfo, priceLabel, timeField, descriptionInfo, deliveryDetails, nameTv, streetName, streetNameTwo, city, adressEditBtn, emailInfo, phoneIcon, phoneInfo, infoEditBtn, llPaymentMethods, btnPaymentOther, btnBuy, paymentIcons, GooglePayButtonBinding.bind(btnGooglePayBlack));
        }
        // getResourceName turns the numeric id into package:type/entry form. For example, if the
        // city view is absent, the message ends with something like <package>:id/city and so names
        // the missing view.
        String missingId = bindRoot.getResources().getResourceName(id);
        // A missing view is thrown as NullPointerException rather than returned as null, so bind
        // never returns without a full set of views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
