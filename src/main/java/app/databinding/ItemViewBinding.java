/*
 * Binds layout item_view, whose root is a MotionLayout holding the header buttons, the scrollable
 * item modules, the nearby stores sheet and the bottom bar. bind looks up every id in IDS under
 * the root, failing on the first one missing, and passes the array to the private constructor,
 * which casts each slot into its field. Three fields are derived rather than looked up: rootLayout
 * repeats the root, itemViewFavIcon repeats favoriteIconView, and favoriteTooltip wraps the
 * toolTip view. Which view a field receives depends only on its index in IDS, not on where the
 * field is declared.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView;
import com.app.tgtg.activities.itemview.modules.ItemAddressModuleView;
import com.app.tgtg.activities.itemview.modules.ItemInfoModuleView;
import com.app.tgtg.activities.itemview.modules.ItemRatingModuleView;
import com.app.tgtg.activities.itemview.modules.PackagingInfoModuleView;
import com.app.tgtg.activities.itemview.modules.NearByStoresModuleViewExp;
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView;
import com.app.tgtg.customview.FavoriteIconView;
import com.app.tgtg.customview.MessageBarView;

/**
 * Holder for layout item_view: an item's page, with its header buttons, the item modules, the
 * nearby stores sheet and the bottom bar with the buy button.
 */
public final class ItemViewBinding implements ViewBinding {
    /** The add-to-favourites hint over the header. */
    public static final class Tooltip {
        /**
         * The view found under R.id.toolTip, held at any view type.
         */
        @NonNull
        public final View toolTip;

        /**
         * Package-private, so only code in this package, such as the enclosing constructor, builds
         * the wrapper.
         */
        Tooltip(@NonNull View toolTip) {
            this.toolTip = toolTip;
        }
    }

    /**
     * The inflated root returned by getRoot; it is the same object as rootLayout.
     */
    @NonNull
    private final MotionLayout root_;

    /** The page's root, under the name the click handlers use. */
    @NonNull
    public final MotionLayout rootLayout;

    /** The heart in the header; tapping it adds or removes the favourite. */
    @NonNull
    public final FavoriteIconView itemViewFavIcon;

    /**
     * Filled from views[30], the R.id.toolTip lookup, and wrapped in Tooltip rather than stored
     * directly.
     */
    @NonNull
    public final Tooltip favoriteTooltip;

    @NonNull
    public final LinearLayout topBar;

    @NonNull
    public final FrameLayout ibBackContainer;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final FrameLayout ibFavoriteContainer;

    @NonNull
    public final FavoriteIconView favoriteIconView;

    @NonNull
    public final FrameLayout ibShareContainer;

    @NonNull
    public final ImageButton ibShare;

    @NonNull
    public final TextView tvStoreNameTop;

    @NonNull
    public final NestedScrollView itemViewScrollView;

    @NonNull
    public final FrameLayout headerContainer;

    @NonNull
    public final ImageView itemImage;

    @NonNull
    public final View overlay;

    @NonNull
    public final TextView closedLabel;

    @NonNull
    public final ItemInfoModuleView itemInfo;

    @NonNull
    public final SoldOutStateModuleView soldOutView;

    /** The store's name and address; a tap opens the store. */
    @NonNull
    public final ItemAddressModuleView addressModule;

    /** What the item holds, with the allergens link. */
    @NonNull
    public final DescriptionModuleView descriptionModule;

    /** What to bring or pay for packaging. */
    @NonNull
    public final PackagingInfoModuleView packagingModule;

    /** The item's overall rating. */
    @NonNull
    public final ItemRatingModuleView ratingModule;

    @NonNull
    public final FrameLayout nearByStoresBottomView;

    @NonNull
    public final LinearLayout nearByStoresSubView;

    @NonNull
    public final NearByStoresModuleViewExp nearByStoresModuleView;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final View bottomStatus;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final LinearLayout fomoLayout;

    @NonNull
    public final TextView fomoText;

    @NonNull
    public final LinearLayout fomoTimerView;

    @NonNull
    public final TextView fomoTimerText;

    @NonNull
    public final View bottomNavShadow;

    @NonNull
    public final LinearLayout bottomNavLayout;

    @NonNull
    public final LinearLayout bottomNav;

    @NonNull
    public final Button btnPositive;

    @NonNull
    public final MessageBarView favoriteConfirmationView;

    @NonNull
    public final View loadingAnchor;

    /**
     * views must be the IDS lookups in IDS order, 36 slots from 0 to 35. The casts run after every
     * view was found, so a view of the wrong class throws ClassCastException here rather than the
     * missing-view error.
     */
    private ItemViewBinding(@NonNull MotionLayout root_, @NonNull View[] views) {
        this.root_ = root_;
        // rootLayout and root_ refer to one object, so either name reaches the same MotionLayout.
        this.rootLayout = root_;
        this.topBar = (LinearLayout) views[0];
        this.ibBackContainer = (FrameLayout) views[1];
        this.ibBack = (ImageButton) views[2];
        this.ibFavoriteContainer = (FrameLayout) views[3];
        this.favoriteIconView = (FavoriteIconView) views[4];
        this.ibShareContainer = (FrameLayout) views[5];
        this.ibShare = (ImageButton) views[6];
        this.tvStoreNameTop = (TextView) views[7];
        this.itemViewScrollView = (NestedScrollView) views[8];
        this.headerContainer = (FrameLayout) views[9];
        this.itemImage = (ImageView) views[10];
        this.overlay = (View) views[11];
        this.closedLabel = (TextView) views[12];
        // Slot 13 is R.id.itemInfo and slot 14 is R.id.soldOutView. These module views are cast to
        // their own classes, so the layout must declare those exact types or subclasses.
        this.itemInfo = (ItemInfoModuleView) views[13];
        this.soldOutView = (SoldOutStateModuleView) views[14];
        this.nearByStoresBottomView = (FrameLayout) views[15];
        this.nearByStoresSubView = (LinearLayout) views[16];
        this.nearByStoresModuleView = (NearByStoresModuleViewExp) views[17];
        this.bottomContainer = (LinearLayout) views[18];
        this.bottomStatus = (View) views[19];
        this.bottomBar = (LinearLayout) views[20];
        this.fomoLayout = (LinearLayout) views[21];
        this.fomoText = (TextView) views[22];
        this.fomoTimerView = (LinearLayout) views[23];
        this.fomoTimerText = (TextView) views[24];
        this.bottomNavShadow = (View) views[25];
        this.bottomNavLayout = (LinearLayout) views[26];
        this.bottomNav = (LinearLayout) views[27];
        this.btnPositive = (Button) views[28];
        this.favoriteConfirmationView = (MessageBarView) views[29];
        // Slot 30 comes from R.id.toolTip and is wrapped without a cast, so any view type is
        // accepted.
        this.favoriteTooltip = new Tooltip(views[30]);
        this.loadingAnchor = (View) views[31];
        // Slots 32 to 35 fill the four modules, which sit earlier among the field declarations.
        // The IDS order, not the declaration order, decides this, so a new view should be appended
        // to IDS and read at index 36.
        this.addressModule = (ItemAddressModuleView) views[32];
        this.descriptionModule = (DescriptionModuleView) views[33];
        this.packagingModule = (PackagingInfoModuleView) views[34];
        this.ratingModule = (ItemRatingModuleView) views[35];
        // Must follow the assignment of favoriteIconView, because a final field cannot be read
        // before it is set. Both fields then hold the same heart view.
        this.itemViewFavIcon = favoriteIconView;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return root_;
    }

    @NonNull
    public static ItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the page is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_view, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The views in field order; a missing one names its id in the exception. */
    private static final int[] IDS = {
            R.id.topBar,
            R.id.ibBackContainer,
            R.id.ibBack,
            R.id.ibFavoriteContainer,
            R.id.favoriteIconView,
            R.id.ibShareContainer,
            R.id.ibShare,
            R.id.tvStoreNameTop,
            R.id.itemViewScrollView,
            R.id.headerContainer,
            R.id.itemImage,
            R.id.overlay,
            R.id.closedLabel,
            R.id.itemInfo,
            R.id.soldOutView,
            R.id.nearByStoresBottomView,
            R.id.nearByStoresSubView,
            R.id.nearByStoresModuleView,
            R.id.bottomContainer,
            R.id.bottomStatus,
            R.id.bottomBar,
            R.id.fomoLayout,
            R.id.fomoText,
            R.id.fomoTimerView,
            R.id.fomoTimerText,
            R.id.bottomNavShadow,
            R.id.bottomNavLayout,
            R.id.bottomNav,
            R.id.btnPositive,
            R.id.favoriteConfirmationView,
            R.id.toolTip,
            R.id.loadingAnchor,
            R.id.addressModule,
            R.id.descriptionModule,
            R.id.packagingModule,
            R.id.ratingModule
    };

    @NonNull
    public static ItemViewBinding bind(@NonNull View bindRoot) {
        // Sized from IDS, so an appended id grows the array. The constructor must also read the
        // new slot, or the view is looked up but dropped.
        View[] views = new View[IDS.length];
        for (int i = 0; i < IDS.length; i++) {
            views[i] = ViewBindings.findChildViewById(bindRoot, IDS[i]);
            // Stops at the first gap. With both ibShare and ratingModule missing, only ibShare at
            // index 6 is named, as package:id/ibShare.
            if (views[i] == null) {
                String missingId = bindRoot.getResources().getResourceName(IDS[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The root must be a MotionLayout, or the cast throws ClassCastException.
        return new ItemViewBinding((MotionLayout) bindRoot, views);
    }
}
