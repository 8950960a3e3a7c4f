package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * Holder for layout activity_invite_friends: the invite friends screen: its content, vouchers list, FAQ and error view
 */
public final class ActivityInviteFriendsBinding implements ViewBinding {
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

    private ActivityInviteFriendsBinding(@NonNull ConstraintLayout root_, @NonNull NestedScrollView cvInviteFriendsContent, @NonNull RecyclerView voucherList, @NonNull LinearLayout faqItemView, @NonNull GenericErrorView errorView) {
        this.root_ = root_;
        this.cvInviteFriendsContent = cvInviteFriendsContent;
        this.voucherList = voucherList;
        this.faqItemView = faqItemView;
        this.errorView = errorView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root_;
    }

    @NonNull
    public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_invite_friends, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInviteFriendsBinding bind(@NonNull View bindRoot) {
        int id;
        missingId: {
            id = R.id.cvInviteFriendsContent;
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
            return new ActivityInviteFriendsBinding((ConstraintLayout) bindRoot, cvInviteFriendsContent, voucherList, faqItemView, errorView);
        }
        String missingId = bindRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
