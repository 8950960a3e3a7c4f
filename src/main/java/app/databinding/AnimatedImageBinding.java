/*
 * Holds the order status section's views as final fields so one object can be handed around
 * instead of repeating lookups. Callers find most views themselves and pass them to the public
 * constructor; only changedTimeView and actionsContainer are looked up here, from container.
 * collectionTimeLabel and collectionTimeView are second names for the objects passed as
 * tvCollectDate and tvCollectTime, so text or visibility set through either name changes the same
 * view. Unlike the other holders in this package it has no inflate or bind and does not implement
 * ViewBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.app.tgtg.customview.nps_rating_view.NpsRatingView;

import androidx.annotation.NonNull;

/**
 * Views of the order status section (layout order_status_module_view), looked up by
 * OrderStatusView and handed over in one piece.
 */
public final class AnimatedImageBinding {
    /** The section's inflated layout, as the section holds it (its height is what the section animates). */
    @NonNull public final View container;
    @NonNull public final TextView bigOrderId;
    @NonNull public final ImageView bottomMarginView;
    @NonNull public final TextView btnCancel;
    @NonNull public final TextView btnNeedHelp;
    @NonNull public final ImageView cancelInfoIcon;
    @NonNull public final TextView cancelOrderHelpText;
    @NonNull public final TextView charityDocumentTxt;
    @NonNull public final ConstraintLayout charityDocumentsLayout;
    @NonNull public final ConstraintLayout collectionInfoLayout;
    @NonNull public final ConstraintLayout deliveryAddressLayout;
    @NonNull public final TextView deliveryDetails;
    @NonNull public final ConstraintLayout extraInfoLayout;
    @NonNull public final TextView foodSafetyBtn;
    @NonNull public final ConstraintLayout foodSafetyLayout;
    @NonNull public final ImageView imStatus;
    @NonNull public final ConstraintLayout mnuCancelLayout;
    @NonNull public final LinearLayout mnuItemLL;
    @NonNull public final FrameLayout npsLayout;
    @NonNull public final NpsRatingView npsRatingView;
    @NonNull public final TextView orderInfoText;
    @NonNull public final ConstraintLayout packagingLayout;
    @NonNull public final LinearLayout parentLayout;
    @NonNull public final LinearLayout priceContainer;
    @NonNull public final LinearLayout regularCancelLayout;
    @NonNull public final LinearLayout regularItemLL;
    @NonNull public final CardView statusCard;
    @NonNull public final TextView storeAddress;
    @NonNull public final ConstraintLayout storeInfoLayout;
    @NonNull public final TextView tvAddress1;
    @NonNull public final TextView tvAddress2;
    @NonNull public final TextView tvCancelAction;
    @NonNull public final TextView tvCancelInfo;
    /**
     * This same view is also exposed as collectionTimeLabel; both fields hold one reference.
     */
    @NonNull public final TextView tvCollectDate;
    /**
     * This same view is also exposed as collectionTimeView, so hiding it through either name hides
     * the one view.
     */
    @NonNull public final TextView tvCollectTime;
    /** The collection time's heading and interval under the names the tap-to-collect countdown uses. */
    @NonNull public final TextView collectionTimeLabel;
    /**
     * Not a separate view: it holds the same reference as tvCollectTime and needs no id of its own
     * in the layout.
     */
    @NonNull public final TextView collectionTimeView;
    /** The notice that the collection time has changed (shown instead of fading the time away). */
    @NonNull public final TextView changedTimeView;
    /** The notice that it is too late to cancel, inside regularCancelLayout (shown instead of the cancel button). */
    @NonNull public final TextView actionsContainer;
    @NonNull public final TextView tvExtraInfo;
    @NonNull public final TextView tvFoodSafety;
    @NonNull public final TextView tvItemName;
    @NonNull public final TextView tvOrderID;
    @NonNull public final TextView tvPackaging;
    @NonNull public final TextView tvPurchaseDate;
    @NonNull public final TextView tvQuantityLabel;
    @NonNull public final TextView tvStatus;
    @NonNull public final TextView tvStoreName;
    @NonNull public final TextView tvUserEmail;
    @NonNull public final TextView tvUserPhone;
    @NonNull public final TextView tvZipCity;
    @NonNull public final ConstraintLayout uncollectedMessageLayout;
    @NonNull public final ConstraintLayout userEmailLayout;
    @NonNull public final ConstraintLayout userPhoneLayout;

    public AnimatedImageBinding(@NonNull View container,
            @NonNull TextView bigOrderId,
            @NonNull ImageView bottomMarginView,
            @NonNull TextView btnCancel,
            @NonNull TextView btnNeedHelp,
            @NonNull ImageView cancelInfoIcon,
            @NonNull TextView cancelOrderHelpText,
            @NonNull TextView charityDocumentTxt,
            @NonNull ConstraintLayout charityDocumentsLayout,
            @NonNull ConstraintLayout collectionInfoLayout,
            @NonNull ConstraintLayout deliveryAddressLayout,
            @NonNull TextView deliveryDetails,
            @NonNull ConstraintLayout extraInfoLayout,
            @NonNull TextView foodSafetyBtn,
            @NonNull ConstraintLayout foodSafetyLayout,
            @NonNull ImageView imStatus,
            @NonNull ConstraintLayout mnuCancelLayout,
            @NonNull LinearLayout mnuItemLL,
            @NonNull FrameLayout npsLayout,
            @NonNull NpsRatingView npsRatingView,
            @NonNull TextView orderInfoText,
            @NonNull ConstraintLayout packagingLayout,
            @NonNull LinearLayout parentLayout,
            @NonNull LinearLayout priceContainer,
            @NonNull LinearLayout regularCancelLayout,
            @NonNull LinearLayout regularItemLL,
            @NonNull CardView statusCard,
            @NonNull TextView storeAddress,
            @NonNull ConstraintLayout storeInfoLayout,
            @NonNull TextView tvAddress1,
            @NonNull TextView tvAddress2,
            @NonNull TextView tvCancelAction,
            @NonNull TextView tvCancelInfo,
            @NonNull TextView tvCollectDate,
            @NonNull TextView tvCollectTime,
            @NonNull TextView tvExtraInfo,
            @NonNull TextView tvFoodSafety,
            @NonNull TextView tvItemName,
            @NonNull TextView tvOrderID,
            @NonNull TextView tvPackaging,
            @NonNull TextView tvPurchaseDate,
            @NonNull TextView tvQuantityLabel,
            @NonNull TextView tvStatus,
            @NonNull TextView tvStoreName,
            @NonNull TextView tvUserEmail,
            @NonNull TextView tvUserPhone,
            @NonNull TextView tvZipCity,
            @NonNull ConstraintLayout uncollectedMessageLayout,
            @NonNull ConstraintLayout userEmailLayout,
            @NonNull ConstraintLayout userPhoneLayout) {
        // The two lookups below read from the container parameter, not the field, so their place
        // among the assignments does not change the result.
        this.container = container;
        this.bigOrderId = bigOrderId;
        this.bottomMarginView = bottomMarginView;
        this.btnCancel = btnCancel;
        this.btnNeedHelp = btnNeedHelp;
        this.cancelInfoIcon = cancelInfoIcon;
        this.cancelOrderHelpText = cancelOrderHelpText;
        this.charityDocumentTxt = charityDocumentTxt;
        this.charityDocumentsLayout = charityDocumentsLayout;
        this.collectionInfoLayout = collectionInfoLayout;
        this.deliveryAddressLayout = deliveryAddressLayout;
        this.deliveryDetails = deliveryDetails;
        this.extraInfoLayout = extraInfoLayout;
        this.foodSafetyBtn = foodSafetyBtn;
        this.foodSafetyLayout = foodSafetyLayout;
        this.imStatus = imStatus;
        this.mnuCancelLayout = mnuCancelLayout;
        this.mnuItemLL = mnuItemLL;
        this.npsLayout = npsLayout;
        this.npsRatingView = npsRatingView;
        this.orderInfoText = orderInfoText;
        this.packagingLayout = packagingLayout;
        this.parentLayout = parentLayout;
        this.priceContainer = priceContainer;
        this.regularCancelLayout = regularCancelLayout;
        this.regularItemLL = regularItemLL;
        this.statusCard = statusCard;
        this.storeAddress = storeAddress;
        this.storeInfoLayout = storeInfoLayout;
        this.tvAddress1 = tvAddress1;
        this.tvAddress2 = tvAddress2;
        this.tvCancelAction = tvCancelAction;
        this.tvCancelInfo = tvCancelInfo;
        this.tvCollectDate = tvCollectDate;
        this.tvCollectTime = tvCollectTime;
        // Aliases rather than lookups: the countdown's names point at the objects already passed
        // for the collection date and time.
        this.collectionTimeLabel = tvCollectDate;
        this.collectionTimeView = tvCollectTime;
        // Found under container at construction, so container must already hold a view with this
        // id by then. findViewById searches all descendants and container itself. The result is
        // cast to TextView on assignment, so a view of another class under this id throws
        // ClassCastException.
        this.changedTimeView = container.findViewById(com.app.tgtg.R.id.changedTimeView);
        // The same kind of lookup for the too-late notice. Because the search covers the whole
        // container, the view is found however deeply it is nested, not only as a direct child.
        this.actionsContainer = container.findViewById(com.app.tgtg.R.id.actionsContainer);
        this.tvExtraInfo = tvExtraInfo;
        this.tvFoodSafety = tvFoodSafety;
        this.tvItemName = tvItemName;
        this.tvOrderID = tvOrderID;
        this.tvPackaging = tvPackaging;
        this.tvPurchaseDate = tvPurchaseDate;
        this.tvQuantityLabel = tvQuantityLabel;
        this.tvStatus = tvStatus;
        this.tvStoreName = tvStoreName;
        this.tvUserEmail = tvUserEmail;
        this.tvUserPhone = tvUserPhone;
        this.tvZipCity = tvZipCity;
        this.uncollectedMessageLayout = uncollectedMessageLayout;
        this.userEmailLayout = userEmailLayout;
        this.userPhoneLayout = userPhoneLayout;
    }
}
