/*
 * Binds a card view whose layout holds a checked image, a constraint layout and a title, and fails
 * as soon as one is absent. bind looks up each child in turn and builds the holder only when all
 * three exist.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class CardTitleBinding {
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final TextView titleText;

    public CardTitleBinding(@NonNull CardView cardView, @NonNull ConstraintLayout constraint,
                            @NonNull TextView title) {
        this.cardView = cardView;
        this.constraintLayout = constraint;
        this.titleText = title;
    }

    @NonNull
    public static CardTitleBinding bind(@NonNull View rootView) {
        int id;
        // The root itself is the card; a root of any other type throws ClassCastException here.
        CardView card = (CardView) rootView;
        // Any missing child breaks out of this block while id still holds the id just searched, so
        // the exception below names that view.
        missingId:
        {
            id = R.id.checkedIv;
            // The checked image must be present for the bind to succeed, but it is not kept in the
            // result.
            ImageView checked = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (checked == null) {
                break missingId;
            }
            id = R.id.constraint;
            ConstraintLayout constraint = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraint == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                return new CardTitleBinding(card, constraint, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
