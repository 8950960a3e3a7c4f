/*
 * Base data binding for a favourite offer card. It exposes twenty views as final fields, from the
 * card and photo to the price, pickup, distance, address and rating texts. A generated subclass
 * passes them in once through the constructor, and nothing here changes them afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.FavoriteIconView;

public abstract class FavoriteOfferBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView distanceText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView heartImage;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView pickupText;
    @NonNull
    public final ImageView photoImage;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final FavoriteIconView favoriteIcon;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final View overlayView;
    @NonNull
    public final TextView quantityText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView titleText;

    /**
     * Arguments follow the layout's binding order, not field order: titleText comes first and
     * ratingText last. Ten parameters are TextViews and three are ImageViews, so swapping a pair
     * of same-typed arguments still compiles and silently puts one view in the other's field.
     * Check positions carefully: priceText is the seventh view argument and pickupText the eighth.
     */
    public FavoriteOfferBinding(Object obj, View view, TextView titleText2, View dividerView, AppCompatImageView iconImage, FavoriteIconView favoriteIcon, LinearLayout infoLayout, CardView cardView, TextView priceText, TextView pickupText, ImageView photoImage,
            ImageView badgeImage, ImageView heartImage, View overlayView, LinearLayout detailsLayout, TextView nameText, TextView descriptionText, TextView quantityText, TextView timeText, TextView distanceText,
            TextView addressText, TextView ratingText) {
        // The final zero is the count of observed local fields, so this binding watches none.
        super(obj, view, 0);
        this.titleText = titleText2;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.favoriteIcon = favoriteIcon;
        this.infoLayout = infoLayout;
        this.cardView = cardView;
        this.priceText = priceText;
        this.pickupText = pickupText;
        this.photoImage = photoImage;
        this.badgeImage = badgeImage;
        this.heartImage = heartImage;
        this.overlayView = overlayView;
        this.detailsLayout = detailsLayout;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        this.quantityText = quantityText;
        this.timeText = timeText;
        this.distanceText = distanceText;
        this.addressText = addressText;
        this.ratingText = ratingText;
    }
}
