package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.R;

/**
 * Holder for layout item_view_item_address: the item page's store address row.
 */
public final class ItemAddressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root_;

    private ItemAddressBinding(@NonNull LinearLayout root_) {
        this.root_ = root_;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root_;
    }

    @NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_view_item_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddressBinding bind(@NonNull View bindRoot) {
        if (bindRoot == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemAddressBinding((LinearLayout) bindRoot);
    }
}
