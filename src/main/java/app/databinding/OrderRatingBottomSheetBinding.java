/*
 * View binding for the order rating bottom sheet, with a LinearLayout root. It holds five star
 * icons, positive and negative buttons, a close icon, title and body text, spacer views, a
 * scrollable reasons list and a bag contents input. inflate creates the root detached, attaches it
 * to parent only when asked, and passes it to bind, which looks every view up by id in a fixed
 * order. All eighteen child views are required: the first one not found stops the search, and the
 * method throws with that id's resource name, so it never returns a partly filled binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Holder for layout order_rating_bottom_sheet: the order rating sheet: five stars and a confirm button
 */
public final class OrderRatingBottomSheetBinding implements ViewBinding {
    /**
     * Kept private; callers reach the root only through getRoot.
     */
    @NonNull
    private final LinearLayout root_;

    /**
     * The stars are five separate fields, starOne to starFive, not an array, so code that walks
     * them has to list each one.
     */
    @NonNull
    public final ImageView starOne;

    @NonNull
    public final ImageView starTwo;

    @NonNull
    public final ImageView starThree;

    @NonNull
    public final ImageView starFour;

    @NonNull
    public final ImageView starFive;

    @NonNull
    public final Button btnPositive;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final Button btnNegative;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView bodyText;

    /**
     * topSpace, border and bottomSpace are typed as plain View, so any view class at those ids
     * satisfies the lookup.
     */
    @NonNull
    public final View topSpace;

    @NonNull
    public final TextView reasonsTitle;

    @NonNull
    public final View border;

    @NonNull
    public final ScrollView scrollViewForList;

    @NonNull
    public final LinearLayout reasonsList;

    @NonNull
    public final View bottomSpace;

    /**
     * bagContentsScope and editBagContents are the last two lookups in bind; both must exist in
     * the layout for bind to succeed.
     */
    @NonNull
    public final LinearLayout bagContentsScope;

    @NonNull
    public final EditText editBagContents;

    /**
     * Private: instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private OrderRatingBottomSheetBinding(@NonNull LinearLayout root_, @NonNull ImageView starOne, @NonNull ImageView starTwo, @NonNull ImageView starThree, @NonNull ImageView starFour, @NonNull ImageView starFive, @NonNull Button btnPositive, @NonNull ImageView ivClose, @NonNull Button btnNegative, @NonNull TextView title, @NonNull TextView bodyText, @NonNull View topSpace, @NonNull TextView reasonsTitle, @NonNull View border, @NonNull ScrollView scrollViewForList, @NonNull LinearLayout reasonsList, @NonNull View bottomSpace, @NonNull LinearLayout bagContentsScope, @NonNull EditText editBagContents) {
        this.root_ = root_;
        this.starOne = starOne;
        this.starTwo = starTwo;
        this.starThree = starThree;
        this.starFour = starFour;
        this.starFive = starFive;
        this.btnPositive = btnPositive;
        this.ivClose = ivClose;
        this.btnNegative = btnNegative;
        this.title = title;
        this.bodyText = bodyText;
        this.topSpace = topSpace;
        this.reasonsTitle = reasonsTitle;
        this.border = border;
        this.scrollViewForList = scrollViewForList;
        this.reasonsList = reasonsList;
        this.bottomSpace = bottomSpace;
        this.bagContentsScope = bagContentsScope;
        this.editBagContents = editBagContents;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root_;
    }

    @NonNull
    public static OrderRatingBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload that inflates with no parent and never attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderRatingBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; attaching is done once,
        // below.
        View root = inflater.inflate(R.layout.order_rating_bottom_sheet, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderRatingBottomSheetBinding bind(@NonNull View bindRoot) {
        // id is set before each lookup, so when the block is left early it holds the id of the
        // view that was missing.
        int id;
        missingId: {
            id = R.id.starOne;
            // ViewBindings.findChildViewById searches the children of bindRoot, not bindRoot
            // itself.
            ImageView starOne = ViewBindings.findChildViewById(bindRoot, id);
            if (starOne == null) {
                break missingId;
            }
            id = R.id.starTwo;
            ImageView starTwo = ViewBindings.findChildViewById(bindRoot, id);
            if (starTwo == null) {
                break missingId;
            }
            id = R.id.starThree;
            ImageView starThree = ViewBindings.findChildViewById(bindRoot, id);
            if (starThree == null) {
                break missingId;
            }
            id = R.id.starFour;
            ImageView starFour = ViewBindings.findChildViewById(bindRoot, id);
            if (starFour == null) {
                break missingId;
            }
            id = R.id.starFive;
            ImageView starFive = ViewBindings.findChildViewById(bindRoot, id);
            if (starFive == null) {
                break missingId;
            }
            id = R.id.btnPositive;
            Button btnPositive = ViewBindings.findChildViewById(bindRoot, id);
            if (btnPositive == null) {
                break missingId;
            }
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(bindRoot, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.btnNegative;
            Button btnNegative = ViewBindings.findChildViewById(bindRoot, id);
            if (btnNegative == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(bindRoot, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.bodyText;
            TextView bodyText = ViewBindings.findChildViewById(bindRoot, id);
            if (bodyText == null) {
                break missingId;
            }
            id = R.id.topSpace;
            // The target type is View, so this lookup accepts any view class at that id.
            View topSpace = ViewBindings.findChildViewById(bindRoot, id);
            if (topSpace == null) {
                break missingId;
            }
            id = R.id.reasonsTitle;
            TextView reasonsTitle = ViewBindings.findChildViewById(bindRoot, id);
            if (reasonsTitle == null) {
                break missingId;
            }
            id = R.id.border;
            View border = ViewBindings.findChildViewById(bindRoot, id);
            if (border == null) {
                break missingId;
            }
            id = R.id.scrollViewForList;
            ScrollView scrollViewForList = ViewBindings.findChildViewById(bindRoot, id);
            if (scrollViewForList == null) {
                break missingId;
            }
            id = R.id.reasonsList;
            LinearLayout reasonsList = ViewBindings.findChildViewById(bindRoot, id);
            if (reasonsList == null) {
                break missingId;
            }
            id = R.id.bottomSpace;
            View bottomSpace = ViewBindings.findChildViewById(bindRoot, id);
            if (bottomSpace == null) {
                break missingId;
            }
            id = R.id.bagContentsScope;
            LinearLayout bagContentsScope = ViewBindings.findChildViewById(bindRoot, id);
            if (bagContentsScope == null) {
                break missingId;
            }
            id = R.id.editBagContents;
            EditText editBagContents = ViewBindings.findChildViewById(bindRoot, id);
            if (editBagContents == null) {
                break missingId;
            }
            // Reached only when all eighteen lookups succeeded; the root cast requires a
            // LinearLayout.
            return new OrderRatingBottomSheetBinding((LinearLayout) bindRoot, starOne, starTwo, starThree, starFour, starFive, btnPositive, ivClose, btnNegative, title, bodyText, topSpace, reasonsTitle, border, scrollViewForList, reasonsList, bottomSpace, bagContentsScope, editBagContents);
        }
        // Example: if starThree is absent, the first two lookups pass, id is R.id.starThree here,
        // and the message ends in id/starThree.
        String missingId = bindRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
