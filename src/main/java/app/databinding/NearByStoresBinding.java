/*
 * Plain holder for four views of the nearby stores panel: a close icon, the store list and two
 * text views. It has no inflate or bind of its own. The caller finds the views and passes them in,
 * and the fields never change after construction.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of layout item_view_nearby_exp that the nearby stores module keeps; the module looks
 * them up itself and hands them in.
 */
public final class NearByStoresBinding {
    @NonNull
    public final ImageView closeNearByImageView;

    @NonNull
    public final RecyclerView rvStoreList;

    @NonNull
    public final TextView subTitleTextView;

    @NonNull
    public final TextView title;

    public NearByStoresBinding(@NonNull ImageView closeNearByImageView, @NonNull RecyclerView rvStoreList,
            @NonNull TextView subTitleTextView, @NonNull TextView title) {
        this.closeNearByImageView = closeNearByImageView;
        this.rvStoreList = rvStoreList;
        this.subTitleTextView = subTitleTextView;
        this.title = title;
    }
}
