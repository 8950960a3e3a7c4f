/*
 * Holds the views of a favourite card: the root, heart icon, title and content layout. Two getters
 * return the root and the heart under other names, so callers using either name reach the same
 * view objects.
 */
package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.FavoriteIconView;

public final class FavoriteItemBinding {
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final FavoriteIconView favoriteIcon;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;

    public FavoriteItemBinding(@NonNull ConstraintLayout rootView, @NonNull FavoriteIconView favoriteIcon,
            @NonNull TextView titleText, @NonNull RelativeLayout contentLayout) {
        this.rootLayout = rootView;
        this.favoriteIcon = favoriteIcon;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
    }

    /** The sold-out module's favourite card, under its layout id's name. */
    @NonNull
    public ConstraintLayout getClSoldOutFavView() {
        // This is the same reference as rootLayout, so changes made through either name affect one
        // view.
        return rootLayout;
    }

    /** The heart on the sold-out module's favourite card. */
    @NonNull
    public FavoriteIconView getIbSoldOutFavorite() {
        return favoriteIcon;
    }
}
