/*
 * Binds layout item_view_item_address, a LinearLayout with the store name and address texts.
 * inflate inflates it unattached, optionally attaches it, then calls bind. bind rejects a null
 * root, casts it, and lets the constructor fetch both text views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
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

    /** The store's name and branch. */
    @NonNull
    public final TextView storeName;

    /** The store's street, postal code and city. */
    @NonNull
    public final TextView addressText;

    private ItemAddressBinding(@NonNull LinearLayout root_) {
        this.root_ = root_;
        // Both lookups go through findViewById on the root, which searches the root and all its
        // descendants and returns the result as found.
        this.storeName = root_.findViewById(R.id.storeName);
        this.addressText = root_.findViewById(R.id.addressText);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root_;
    }

    @NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_view_item_address, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddressBinding bind(@NonNull View bindRoot) {
        // Rejects a null root with a NullPointerException whose message is "rootView", before the
        // cast. A root that is not a LinearLayout throws ClassCastException.
        if (bindRoot == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemAddressBinding((LinearLayout) bindRoot);
    }
}
