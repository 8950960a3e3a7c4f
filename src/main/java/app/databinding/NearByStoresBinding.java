package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Holder for layout near_by_stores_module: the item screen's module of nearby stores
 */
public final class NearByStoresBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subTitleTextView;

    @NonNull
    public final ImageView closeNearByImageView;

    @NonNull
    public final RecyclerView rvStoreList;

    public NearByStoresBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView subTitleTextView, @NonNull ImageView closeNearByImageView, @NonNull RecyclerView rvStoreList) {
        this.rootView = rootView;
        this.title = title;
        this.subTitleTextView = subTitleTextView;
        this.closeNearByImageView = closeNearByImageView;
        this.rvStoreList = rvStoreList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NearByStoresBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NearByStoresBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.near_by_stores_module, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NearByStoresBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subTitleTextView;
            TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subTitleTextView == null) {
                break missingId;
            }
            id = R.id.closeNearByImageView;
            ImageView closeNearByImageView = ViewBindings.findChildViewById(rootView, id);
            if (closeNearByImageView == null) {
                break missingId;
            }
            id = R.id.rvStoreList;
            RecyclerView rvStoreList = ViewBindings.findChildViewById(rootView, id);
            if (rvStoreList == null) {
                break missingId;
            }
            return new NearByStoresBinding((LinearLayout) rootView, title, subTitleTextView, closeNearByImageView, rvStoreList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
