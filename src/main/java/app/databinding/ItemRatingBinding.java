/*
 * Plain holder for seven views of layout item_view_item_rating. It neither inflates nor searches:
 * the caller supplies every view to the public constructor, which stores them unchanged in final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;

/**
 * The views of layout item_view_item_rating that the rating module keeps; the module looks them up
 * itself and hands them in.
 */
public final class ItemRatingBinding {
    @NonNull
    public final LinearLayout badgeLayout;

    @NonNull
    public final TextView explainer;

    @NonNull
    public final TextView moduleTitle;

    @NonNull
    public final View overallRatingBadgeBorder;

    @NonNull
    public final LinearLayout overallRatingBadgeLayout;

    @NonNull
    public final LinearLayout ratingLayout;

    @NonNull
    public final TextView ratingValue;

    /**
     * Several neighbouring parameters share a type, so swapped arguments compile and bind the
     * wrong view. The border is typed View and takes any view.
     */
    public ItemRatingBinding(@NonNull LinearLayout badgeLayout, @NonNull TextView explainer, @NonNull TextView moduleTitle,
            @NonNull View overallRatingBadgeBorder, @NonNull LinearLayout overallRatingBadgeLayout,
            @NonNull LinearLayout ratingLayout, @NonNull TextView ratingValue) {
        this.badgeLayout = badgeLayout;
        this.explainer = explainer;
        this.moduleTitle = moduleTitle;
        this.overallRatingBadgeBorder = overallRatingBadgeBorder;
        this.overallRatingBadgeLayout = overallRatingBadgeLayout;
        this.ratingLayout = ratingLayout;
        this.ratingValue = ratingValue;
    }
}
