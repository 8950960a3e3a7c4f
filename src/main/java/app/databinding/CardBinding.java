/*
 * Holds a card layout's views for data binding: two buttons, the card, its root constraint layout,
 * a relative layout and many text and image views, each kept in a final field. The constructor
 * passes its root and binding component to ViewDataBinding and copies the views into fields, so a
 * concrete subclass that maps the layout must supply every view. getBackgroundView is the one view
 * not kept in a field; it is looked up each time it is asked for.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ImageView heroImage;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView reviewText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView logoIcon;

    /** The layer drawn under the card (id backgroundView), shifted with it. */
    public View getBackgroundView() {
        // Searches the root's view tree on each call and caches nothing; it returns null when the
        // inflated layout has no view with this id.
        return getRoot().findViewById(com.app.tgtg.R.id.backgroundView);
    }

    public CardBinding(Object _bindingComponent, View _root, Button acceptBtn,
                       Button rejectBtn, TextView header, CardView card, ImageView checkbox,
                       TextView title, ConstraintLayout constraint, TextView price, ImageView leftIco,
                       ImageView rightIco, ImageView badge, ImageView status, ImageView user, TextView name,
                       TextView address, TextView distance, ImageView image, RelativeLayout relative,
                       TextView rating, TextView review, TextView time, TextView footer) {
        // The 0 tells ViewDataBinding that this binding observes no fields, so no change listeners
        // are set up.
        super(_bindingComponent, _root, 0);
        this.firstButton = acceptBtn;
        this.secondButton = rejectBtn;
        this.headerText = header;
        this.cardView = card;
        // The parameter named checkbox is kept as iconView, and user below as logoIcon; fields are
        // filled by argument position, so callers must follow the parameter order, not the field
        // names.
        this.iconView = checkbox;
        this.titleText = title;
        this.rootLayout = constraint;
        this.priceText = price;
        this.leftIcon = leftIco;
        this.rightIcon = rightIco;
        this.badgeIcon = badge;
        this.statusIcon = status;
        this.logoIcon = user;
        this.nameText = name;
        this.addressText = address;
        this.distanceText = distance;
        this.heroImage = image;
        this.relativeLayout = relative;
        this.ratingText = rating;
        this.reviewText = review;
        this.timeText = time;
        this.footerText = footer;
    }
}
