/*
 * Holds the invite friends screen's views in final fields, looked up once by id. inflate builds
 * the view tree and hands it to bind, and bind either finds every required view or throws. After
 * that, getRoot() is the view to show, and the fields are used directly without further lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;
import com.app.tgtg.customview.GenericErrorView;

/**
 * Holder for layout activity_invite_friends: the invite friends screen: toolbar, its content, vouchers list, FAQ and error view
 */
public final class ActivityInviteFriendsBinding implements ViewBinding {
    /**
     * The root is the bound view itself, cast in bind; a layout whose root is not a
     * ConstraintLayout fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout root_;

    @NonNull
    public final NestedScrollView cvInviteFriendsContent;

    @NonNull
    public final RecyclerView voucherList;

    @NonNull
    public final LinearLayout faqItemView;

    @NonNull
    public final GenericErrorView errorView;

    @NonNull
    public final ImageView ivToolbarBack;

    @NonNull
    public final TextView tvToolbarTitle;

    @NonNull
    public final Button btnInviteFriend;

    @NonNull
    public final TextView tvFaqSeeTerms;

    @NonNull
    public final LinearLayout expandableFixedView;

    @NonNull
    public final LinearLayout faqHiddenView;

    @NonNull
    public final LinearLayout noCouponsAvailableBlock;

    private ActivityInviteFriendsBinding(@NonNull ConstraintLayout root_, @NonNull NestedScrollView cvInviteFriendsContent, @NonNull RecyclerView voucherList, @NonNull LinearLayout faqItemView, @NonNull GenericErrorView errorView, @NonNull ImageView ivToolbarBack, @NonNull TextView tvToolbarTitle, @NonNull Button btnInviteFriend, @NonNull TextView tvFaqSeeTerms, @NonNull LinearLayout expandableFixedView, @NonNull LinearLayout faqHiddenView, @NonNull LinearLayout noCouponsAvailableBlock) {
        this.root_ = root_;
        this.cvInviteFriendsContent = cvInviteFriendsContent;
        this.voucherList = voucherList;
        this.faqItemView = faqItemView;
        this.errorView = errorView;
        this.ivToolbarBack = ivToolbarBack;
        this.tvToolbarTitle = tvToolbarTitle;
        this.btnInviteFriend = btnInviteFriend;
        this.tvFaqSeeTerms = tvFaqSeeTerms;
        this.expandableFixedView = expandableFixedView;
        this.faqHiddenView = faqHiddenView;
        this.noCouponsAvailableBlock = noCouponsAvailableBlock;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root view that bind received, not a copy.
        return root_;
    }

    @NonNull
    public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and adds the view itself, so root is the
        // layout's own root, not the parent, when it reaches bind.
        View root = inflater.inflate(R.layout.activity_invite_friends, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInviteFriendsBinding bind(@NonNull View bindRoot) {
        // id always holds the id being looked up, so after a failed lookup it names the missing
        // view.
        int id;
        // A break leaves this labelled block at the first missing view; reaching its end means all
        // eleven views were found.
        missingId: {
            id = R.id.cvInviteFriendsContent;
            // findChildViewById searches below bindRoot, so the views may be nested at any depth,
            // but the root itself is never matched.
            NestedScrollView cvInviteFriendsContent = ViewBindings.findChildViewById(bindRoot, id);
            if (cvInviteFriendsContent == null) {
                break missingId;
            }
            id = R.id.voucherList;
            RecyclerView voucherList = ViewBindings.findChildViewById(bindRoot, id);
            if (voucherList == null) {
                break missingId;
            }
            id = R.id.faqItemView;
            LinearLayout faqItemView = ViewBindings.findChildViewById(bindRoot, id);
            if (faqItemView == null) {
                break missingId;
            }
            id = R.id.errorView;
            GenericErrorView errorView = ViewBindings.findChildViewById(bindRoot, id);
            if (errorView == null) {
                break missingId;
            }
            id = R.id.ivToolbarBack;
            ImageView ivToolbarBack = ViewBindings.findChildViewById(bindRoot, id);
            if (ivToolbarBack == null) {
                break missingId;
            }
            id = R.id.tvToolbarTitle;
            TextView tvToolbarTitle = ViewBindings.findChildViewById(bindRoot, id);
            if (tvToolbarTitle == null) {
                break missingId;
            }
            id = R.id.btnInviteFriend;
            Button btnInviteFriend = ViewBindings.findChildViewById(bindRoot, id);
            if (btnInviteFriend == null) {
                break missingId;
            }
            id = R.id.tvFaqSeeTerms;
            TextView tvFaqSeeTerms = ViewBindings.findChildViewById(bindRoot, id);
            if (tvFaqSeeTerms == null) {
                break missingId;
            }
            id = R.id.expandableFixedView;
            LinearLayout expandableFixedView = ViewBindings.findChildViewById(bindRoot, id);
            if (expandableFixedView == null) {
                break missingId;
            }
            id = R.id.faqHiddenView;
            LinearLayout faqHiddenView = ViewBindings.findChildViewById(bindRoot, id);
            if (faqHiddenView == null) {
                break missingId;
            }
            id = R.id.noCouponsAvailableBlock;
            LinearLayout noCouponsAvailableBlock = ViewBindings.findChildViewById(bindRoot, id);
            if (noCouponsAvailableBlock == null) {
                break missingId;
            }
            // The lookups run in the same order as the constructor's parameters, and each result
            // is passed on unchanged.
            return new ActivityInviteFriendsBinding((ConstraintLayout) bindRoot, cvInviteFriendsContent, voucherList, faqItemView, errorView, ivToolbarBack, tvToolbarTitle, btnInviteFriend, tvFaqSeeTerms, expandableFixedView, faqHiddenView, noCouponsAvailableBlock);
        }
        // getResourceName gives the package-qualified name, in the form package:id/name. Example:
        // a missing voucherList yields a name ending in "id/voucherList".
        String missingId = bindRoot.getResources().getResourceName(id);
        // Any missing view fails at once, when the binding is created, rather than later when the
        // field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
