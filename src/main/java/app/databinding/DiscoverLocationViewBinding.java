/*
 * Concrete holder for the discover location header drawn with its background. mapBindings fills
 * five slots, the root at 0 and the four registered ids at 1 to 4, and all of them go to the
 * DiscoverLocationBinding2 constructor. mDirtyFlags has a single bit, set by invalidateAll and
 * cleared by executeBindings, since no variable or observed field can dirty it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.app.tgtg.R;

/**
 * Binding for layout discover_location_view, the location header drawn with its background. It has
 * the same views as the no-background header (discover_location_view_no_bg), so both share the
 * {@link DiscoverLocationBinding2} base; it binds no variables.
 */
public class DiscoverLocationViewBinding extends DiscoverLocationBinding2 {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.discoverLocationPicker, 1);
        sViewsWithIds.put(R.id.ivMapMarker, 2);
        sViewsWithIds.put(R.id.tvLocationTitle, 3);
        sViewsWithIds.put(R.id.tvChooseRadius, 4);
    }

    /**
     * Begins at -1. The constructor's invalidateAll then sets it to 0x1, where it stays until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public DiscoverLocationViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DiscoverLocationViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, tvChooseRadius, is passed ahead of slot 3, tvLocationTitle, so each TextView
        // reaches the base parameter at that position. Swapping the two arguments swaps the two
        // views.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (FrameLayout) bindings[1], (ImageView) bindings[2],
                (TextView) bindings[4], (TextView) bindings[3]);
        // rootLayout is the base's field, set from slot 0 in the call above, so its tag can be
        // cleared only after super returns.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DiscoverLocationViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.discover_location_view, root, attachToRoot);
    }
}
