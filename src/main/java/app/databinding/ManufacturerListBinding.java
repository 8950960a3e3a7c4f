/*
 * Binds manufacturer_list like the other root-only data bindings. mapBindings fills a one-slot
 * array with the root, and the private constructor casts it to FrameLayout. It then clears the
 * root's layout tag, stores this binding on the root and invalidates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.tgtg.R;

/**
 * Binding for layout manufacturer_list. Only the root is bound here; the views the screen reads are looked up by its callers.
 */
public class ManufacturerListBinding extends NoVariableBinding {
    /**
     * No entries, so mapBindings places no child views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    }

    @NonNull
    public final FrameLayout rootLayout;

    public ManufacturerListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private ManufacturerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Fails with ClassCastException if the layout's root is not a FrameLayout.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ManufacturerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the layout and lets DataBindingUtil build the binding for it, so the root
        // carries this binding afterward.
        return DataBindingUtil.inflate(inflater, R.layout.manufacturer_list, root, attachToRoot);
    }
}
