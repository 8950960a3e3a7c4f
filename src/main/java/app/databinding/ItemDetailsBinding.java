/*
 * Binds layout item_details_view, a ConstraintLayout page with scroll views, header buttons, a
 * motion layout, a bottom bar and the item texts. bind walks the IDS table, looks each id up under
 * the root and stops with an exception at the first missing one. The found views go in one array
 * to the constructor, which casts each slot to its field type. The position in IDS is the only
 * link between an id and its field, so the table and the constructor's indices must change
 * together.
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Holder for layout item_details_view: a store item's details page with its menu and action buttons
 */
public final class ItemDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root_;

    @NonNull
    public final NestedScrollView itemViewScrollViewMnu;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout menuLayout;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final Button favoriteButton;

    @NonNull
    public final ImageButton shareButton;

    @NonNull
    public final MotionLayout motionLayoutMnu;

    @NonNull
    public final ImageView coverImageMnu;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout bottomNavMnu;

    @NonNull
    public final View bottomNavShadowMnu;

    @NonNull
    public final LinearLayout bottomNavLayoutMnu;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView itemCountText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView tvOldPriceMnu;

    @NonNull
    public final TextView deliveryText;

    @NonNull
    public final LinearLayout summaryView;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final LinearLayout faqContainer;

    /**
     * views must hold exactly the IDS lookups in IDS order: slot 3 is the R.id.closeButton view
     * cast to ImageButton, and slot 21 is the R.id.faqContainer view. The casts run only after
     * every view was found, so a view of the wrong class throws ClassCastException here rather
     * than the missing-view error.
     */
    private ItemDetailsBinding(@NonNull ConstraintLayout root_, @NonNull View[] views) {
        this.root_ = root_;
        this.itemViewScrollViewMnu = (NestedScrollView) views[0];
        this.scrollView = (NestedScrollView) views[1];
        this.menuLayout = (LinearLayout) views[2];
        this.closeButton = (ImageButton) views[3];
        this.favoriteButton = (Button) views[4];
        this.shareButton = (ImageButton) views[5];
        this.motionLayoutMnu = (MotionLayout) views[6];
        this.coverImageMnu = (ImageView) views[7];
        this.actionButton = (Button) views[8];
        this.bottomNavMnu = (LinearLayout) views[9];
        this.bottomNavShadowMnu = (View) views[10];
        this.bottomNavLayoutMnu = (LinearLayout) views[11];
        this.titleText = (TextView) views[12];
        this.itemCountText = (TextView) views[13];
        this.statusText = (TextView) views[14];
        this.nameText = (TextView) views[15];
        this.priceText = (TextView) views[16];
        this.tvOldPriceMnu = (TextView) views[17];
        this.deliveryText = (TextView) views[18];
        this.summaryView = (LinearLayout) views[19];
        this.descriptionText = (TextView) views[20];
        // Index 21 is the last slot, since IDS holds 22 ids.
        this.faqContainer = (LinearLayout) views[21];
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root_;
    }

    @NonNull
    public static ItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the page is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_details_view, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The views in field order; a missing one names its id in the exception. */
    private static final int[] IDS = {
            R.id.itemViewScrollViewMnu,
            R.id.scrollView,
            R.id.menuLayout,
            R.id.closeButton,
            R.id.favoriteButton,
            R.id.shareButton,
            R.id.motionLayoutMnu,
            R.id.coverImageMnu,
            R.id.actionButton,
            R.id.bottomNavMnu,
            R.id.bottomNavShadowMnu,
            R.id.bottomNavLayoutMnu,
            R.id.titleText,
            R.id.itemCountText,
            R.id.statusText,
            R.id.nameText,
            R.id.priceText,
            R.id.tvOldPriceMnu,
            R.id.deliveryText,
            R.id.summaryView,
            R.id.descriptionText,
            R.id.faqContainer
    };

    @NonNull
    public static ItemDetailsBinding bind(@NonNull View bindRoot) {
        // The array is sized from IDS, so adding an id grows it automatically; the constructor
        // still has to read the new slot.
        View[] views = new View[IDS.length];
        for (int i = 0; i < IDS.length; i++) {
            views[i] = ViewBindings.findChildViewById(bindRoot, IDS[i]);
            // Fails fast on the first gap. If scrollView and faqContainer were both absent, only
            // scrollView at index 1 would be named, as package:id/scrollView.
            if (views[i] == null) {
                String missingId = bindRoot.getResources().getResourceName(IDS[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The root must be a ConstraintLayout, else the cast throws ClassCastException.
        return new ItemDetailsBinding((ConstraintLayout) bindRoot, views);
    }
}
