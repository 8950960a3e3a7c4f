/*
 * View binding for the payment details screen, with a ConstraintLayout root. It holds a title
 * toolbar, a loading animation, and a scroll view with the active and expired payment method
 * lists, the other-methods and accepted payment type rows, the active vouchers list and the
 * add-voucher row. inflate creates the root detached, attaches it when asked and passes it to
 * bind. bind resolves every child in a fixed order, turns the toolbar view into a nested
 * TitleToolbarBinding, and throws naming the first missing id. getPaymentIconContainer is a second
 * getter for llAcceptedPaymentTypes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/**
 * Holder for layout payment_detail_view: the payment methods and vouchers screen
 */
public final class PaymentDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root_;

    /**
     * Nested binding for the included toolbar, built by TitleToolbarBinding.bind from the view
     * with id toolbar.
     */
    @NonNull
    public final TitleToolbarBinding toolbar;

    /**
     * Only its presence is checked here; bind sets no animation on it.
     */
    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView rvPaymentMethods;

    /**
     * expiredLayout and rvExpiredPaymentMethods are both required, so bind succeeds only if the
     * expired section exists in the layout.
     */
    @NonNull
    public final LinearLayout expiredLayout;

    @NonNull
    public final RecyclerView rvExpiredPaymentMethods;

    @NonNull
    public final ConstraintLayout clOtherMethods;

    @NonNull
    public final TextView tvAddCardLabel;

    @NonNull
    public final LinearLayout llAcceptedPaymentTypes;

    @NonNull
    public final RecyclerView rvActiveVouchers;

    @NonNull
    public final ConstraintLayout clAddVoucher;

    @NonNull
    public final TextView tvAddVoucherLabel;

    /**
     * Private: only bind creates instances, after every lookup has succeeded.
     */
    private PaymentDetailBinding(@NonNull ConstraintLayout root_, @NonNull TitleToolbarBinding toolbar, @NonNull LottieAnimationView loadingAnimation, @NonNull NestedScrollView scrollView, @NonNull RecyclerView rvPaymentMethods, @NonNull LinearLayout expiredLayout, @NonNull RecyclerView rvExpiredPaymentMethods, @NonNull ConstraintLayout clOtherMethods, @NonNull TextView tvAddCardLabel, @NonNull LinearLayout llAcceptedPaymentTypes, @NonNull RecyclerView rvActiveVouchers, @NonNull ConstraintLayout clAddVoucher, @NonNull TextView tvAddVoucherLabel) {
        this.root_ = root_;
        this.toolbar = toolbar;
        this.loadingAnimation = loadingAnimation;
        this.scrollView = scrollView;
        this.rvPaymentMethods = rvPaymentMethods;
        this.expiredLayout = expiredLayout;
        this.rvExpiredPaymentMethods = rvExpiredPaymentMethods;
        this.clOtherMethods = clOtherMethods;
        this.tvAddCardLabel = tvAddCardLabel;
        this.llAcceptedPaymentTypes = llAcceptedPaymentTypes;
        this.rvActiveVouchers = rvActiveVouchers;
        this.clAddVoucher = clAddVoucher;
        this.tvAddVoucherLabel = tvAddVoucherLabel;
    }

    /** The row of accepted payment type icons, under the name the icon layout listener uses. */
    @NonNull
    public LinearLayout getPaymentIconContainer() {
        // Returns the very view held in llAcceptedPaymentTypes, so both names refer to one
        // LinearLayout.
        return llAcceptedPaymentTypes;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root_;
    }

    @NonNull
    public static PaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attachToRoot false avoids adding the view
        // twice.
        View root = inflater.inflate(R.layout.payment_detail_view, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentDetailBinding bind(@NonNull View bindRoot) {
        int id;
        missingId: {
            id = R.id.toolbar;
            // Fetched as a plain View so it can be handed to TitleToolbarBinding.bind.
            View toolbarView = ViewBindings.findChildViewById(bindRoot, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The nested binding is built right away, before the remaining lookups run; id still
            // holds R.id.toolbar at this point.
            TitleToolbarBinding toolbar = TitleToolbarBinding.bind(toolbarView);
            id = R.id.loadingAnimation;
            LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(bindRoot, id);
            if (loadingAnimation == null) {
                break missingId;
            }
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(bindRoot, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.rvPaymentMethods;
            RecyclerView rvPaymentMethods = ViewBindings.findChildViewById(bindRoot, id);
            if (rvPaymentMethods == null) {
                break missingId;
            }
            id = R.id.expiredLayout;
            LinearLayout expiredLayout = ViewBindings.findChildViewById(bindRoot, id);
            if (expiredLayout == null) {
                break missingId;
            }
            id = R.id.rvExpiredPaymentMethods;
            RecyclerView rvExpiredPaymentMethods = ViewBindings.findChildViewById(bindRoot, id);
            if (rvExpiredPaymentMethods == null) {
                break missingId;
            }
            id = R.id.clOtherMethods;
            ConstraintLayout clOtherMethods = ViewBindings.findChildViewById(bindRoot, id);
            if (clOtherMethods == null) {
                break missingId;
            }
            id = R.id.tvAddCardLabel;
            TextView tvAddCardLabel = ViewBindings.findChildViewById(bindRoot, id);
            if (tvAddCardLabel == null) {
                break missingId;
            }
            id = R.id.llAcceptedPaymentTypes;
            LinearLayout llAcceptedPaymentTypes = ViewBindings.findChildViewById(bindRoot, id);
            if (llAcceptedPaymentTypes == null) {
                break missingId;
            }
            id = R.id.rvActiveVouchers;
            RecyclerView rvActiveVouchers = ViewBindings.findChildViewById(bindRoot, id);
            if (rvActiveVouchers == null) {
                break missingId;
            }
            id = R.id.clAddVoucher;
            ConstraintLayout clAddVoucher = ViewBindings.findChildViewById(bindRoot, id);
            if (clAddVoucher == null) {
                break missingId;
            }
            id = R.id.tvAddVoucherLabel;
            TextView tvAddVoucherLabel = ViewBindings.findChildViewById(bindRoot, id);
            if (tvAddVoucherLabel == null) {
                break missingId;
            }
            // Reached only when all twelve children were found; the root cast requires a
            // ConstraintLayout.
            return new PaymentDetailBinding((ConstraintLayout) bindRoot, toolbar, loadingAnimation, scrollView, rvPaymentMethods, expiredLayout, rvExpiredPaymentMethods, clOtherMethods, tvAddCardLabel, llAcceptedPaymentTypes, rvActiveVouchers, clAddVoucher, tvAddVoucherLabel);
        }
        // Example: if llAcceptedPaymentTypes is missing, the eight lookups before it succeed, and
        // the message ends in id/llAcceptedPaymentTypes.
        String missingId = bindRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
