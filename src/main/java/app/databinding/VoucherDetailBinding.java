/*
 * Holds a voucher detail page's views under a ConstraintLayout root, with the toolbar wrapped in
 * its own nested binding. Both inflate overloads end in bind, which looks up each ID in order. It
 * hands the toolbar view to BackTitleToolbarBinding.bind before checking the rest, and it throws
 * for the first ID that is absent. The holder is built only when every view was found, and its
 * fields never change.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Holder for layout voucher_detail_view: a voucher's detail page
 */
public final class VoucherDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root_;

    /**
     * Not a single view but the nested binding for the included toolbar, so its children are
     * reached through this object.
     */
    @NonNull
    public final BackTitleToolbarBinding toolbar;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView tvStatusBanner;

    @NonNull
    public final TextView tvVoucherTitle;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvMealCount;

    @NonNull
    public final TextView tvMaxPrice;

    @NonNull
    public final TextView tvValidDate;

    @NonNull
    public final TextView tvViewAdditionalDetails;

    @NonNull
    public final TextView tvTermsLink;

    @NonNull
    public final Button btnUseVoucher;

    private VoucherDetailBinding(@NonNull ConstraintLayout root_, @NonNull BackTitleToolbarBinding toolbar, @NonNull ImageView ivImage, @NonNull TextView tvStatusBanner, @NonNull TextView tvVoucherTitle, @NonNull TextView tvDescription, @NonNull TextView tvMealCount, @NonNull TextView tvMaxPrice, @NonNull TextView tvValidDate, @NonNull TextView tvViewAdditionalDetails, @NonNull TextView tvTermsLink, @NonNull Button btnUseVoucher) {
        this.root_ = root_;
        this.toolbar = toolbar;
        this.ivImage = ivImage;
        this.tvStatusBanner = tvStatusBanner;
        this.tvVoucherTitle = tvVoucherTitle;
        this.tvDescription = tvDescription;
        this.tvMealCount = tvMealCount;
        this.tvMaxPrice = tvMaxPrice;
        this.tvValidDate = tvValidDate;
        this.tvViewAdditionalDetails = tvViewAdditionalDetails;
        this.tvTermsLink = tvTermsLink;
        this.btnUseVoucher = btnUseVoucher;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root_;
    }

    @NonNull
    public static VoucherDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoucherDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params during inflation; with attachToParent true it must
        // not be null, since the view is then added to it.
        View root = inflater.inflate(R.layout.voucher_detail_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoucherDetailBinding bind(@NonNull View bindRoot) {
        int id;
        // id is set before each lookup so a break leaves it on the view that was missing.
        missingId: {
            id = R.id.toolbar;
            // Found as a plain View because it becomes the root of the nested toolbar binding.
            View toolbarView = ViewBindings.findChildViewById(bindRoot, id);
            if (toolbarView == null) {
                break missingId;
            }
            // Runs before ivImage and the later views are checked, so whatever the nested bind
            // does with this view happens first.
            BackTitleToolbarBinding toolbar = BackTitleToolbarBinding.bind(toolbarView);
            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(bindRoot, id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.tvStatusBanner;
            TextView tvStatusBanner = ViewBindings.findChildViewById(bindRoot, id);
            if (tvStatusBanner == null) {
                break missingId;
            }
            id = R.id.tvVoucherTitle;
            TextView tvVoucherTitle = ViewBindings.findChildViewById(bindRoot, id);
            if (tvVoucherTitle == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(bindRoot, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.tvMealCount;
            TextView tvMealCount = ViewBindings.findChildViewById(bindRoot, id);
            if (tvMealCount == null) {
                break missingId;
            }
            id = R.id.tvMaxPrice;
            TextView tvMaxPrice = ViewBindings.findChildViewById(bindRoot, id);
            if (tvMaxPrice == null) {
                break missingId;
            }
            id = R.id.tvValidDate;
            TextView tvValidDate = ViewBindings.findChildViewById(bindRoot, id);
            if (tvValidDate == null) {
                break missingId;
            }
            id = R.id.tvViewAdditionalDetails;
            TextView tvViewAdditionalDetails = ViewBindings.findChildViewById(bindRoot, id);
            if (tvViewAdditionalDetails == null) {
                break missingId;
            }
            id = R.id.tvTermsLink;
            TextView tvTermsLink = ViewBindings.findChildViewById(bindRoot, id);
            if (tvTermsLink == null) {
                break missingId;
            }
            id = R.id.btnUseVoucher;
            Button btnUseVoucher = ViewBindings.findChildViewById(bindRoot, id);
            if (btnUseVoucher == null) {
                break missingId;
            }
            // All eleven lookups passed; the root cast throws ClassCastException if the layout's
            // root is not a ConstraintLayout.
            return new VoucherDetailBinding((ConstraintLayout) bindRoot, toolbar, ivImage, tvStatusBanner, tvVoucherTitle, tvDescription, tvMealCount, tvMaxPrice, tvValidDate, tvViewAdditionalDetails, tvTermsLink, btnUseVoucher);
        }
        // For example, if tvMaxPrice is the first view not found, id is R.id.tvMaxPrice here and
        // the message names it, even when later views are also missing.
        String missingId = bindRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
