/*
 * Holds the views of a list card for data binding: the card, two linear layouts, two images and
 * several text views. The constructor passes the root to ViewDataBinding with no observed fields
 * and copies each view into a final field for the concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardListBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final TextView centerText;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView rightText;

    /**
     * Parameter order differs from field order, so a subclass must pass views in this sequence:
     * card, icon, center, title, actions, subtitle, image, info, value, left, right.
     */
    public CardListBinding(Object _bindingComponent, View _root, CardView card,
                           ImageView icon, TextView center, TextView title, LinearLayout actions,
                           TextView subTitle, ImageView image, LinearLayout info,
                           TextView value, TextView left, TextView right) {
        super(_bindingComponent, _root, 0);
        this.cardView = card;
        this.iconView = icon;
        this.centerText = center;
        this.titleText = title;
        this.actionsLayout = actions;
        this.subtitleText = subTitle;
        this.imageView = image;
        this.infoLayout = info;
        this.valueText = value;
        this.leftText = left;
        this.rightText = right;
    }
}
