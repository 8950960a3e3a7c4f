/*
 * Plain holder for twelve views of layout item_view_info, with no root, no inflation and no
 * lookup. The caller finds the views and passes them to the public constructor, which stores each
 * in a final field. Nothing is checked here, so the non-null promise on the fields holds only if
 * the caller passes non-null views.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;

/**
 * The views of layout item_view_info that the item info module keeps; the module looks them up
 * itself and hands them in.
 */
public final class ItemInfoBinding {
    @NonNull
    public final TextView collectText;

    @NonNull
    public final TextView itemName;

    @NonNull
    public final TextView itemRating;

    @NonNull
    public final TextView itemRatingCount;

    @NonNull
    public final LinearLayout llRating;

    @NonNull
    public final TextView pickupDay;

    @NonNull
    public final TextView pickupTime;

    @NonNull
    public final LinearLayout priceLayout;

    @NonNull
    public final LinearLayout timeInfoLayout;

    @NonNull
    public final TextView tvNoRating;

    @NonNull
    public final TextView tvOldPrice;

    @NonNull
    public final TextView tvPrice;

    /**
     * Parameters are positional and many share the type TextView, so swapping two of them still
     * compiles and binds the wrong text. Call sites must keep this order.
     */
    public ItemInfoBinding(@NonNull TextView collectText, @NonNull TextView itemName, @NonNull TextView itemRating,
            @NonNull TextView itemRatingCount, @NonNull LinearLayout llRating, @NonNull TextView pickupDay,
            @NonNull TextView pickupTime, @NonNull LinearLayout priceLayout, @NonNull LinearLayout timeInfoLayout,
            @NonNull TextView tvNoRating, @NonNull TextView tvOldPrice, @NonNull TextView tvPrice) {
        this.collectText = collectText;
        this.itemName = itemName;
        this.itemRating = itemRating;
        this.itemRatingCount = itemRatingCount;
        this.llRating = llRating;
        this.pickupDay = pickupDay;
        this.pickupTime = pickupTime;
        this.priceLayout = priceLayout;
        this.timeInfoLayout = timeInfoLayout;
        this.tvNoRating = tvNoRating;
        this.tvOldPrice = tvOldPrice;
        this.tvPrice = tvPrice;
    }
}
