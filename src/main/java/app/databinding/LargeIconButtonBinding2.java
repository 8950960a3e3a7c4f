/*
 * Binds the large_icon_button layout through data binding. The public constructor has mapBindings
 * sort the inflated tree into a three-slot array, and the private one casts each slot to its
 * field. It then clears the root's layout tag and registers itself on the root, while inflate
 * reaches this class through DataBindingUtil.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.tgtg.R;

/**
 * Binding for layout large_icon_button: the root, the icon and the title.
 */
public class LargeIconButtonBinding2 extends NoVariableBinding {
    /**
     * Maps a view id to its slot in the array mapBindings returns. Each slot number must equal the
     * index the private constructor reads for that field.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    public LargeIconButtonBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is one more than the highest mapped slot: icon is 1, title is 2, and slot 0 holds
        // the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LargeIconButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.title = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LargeIconButtonBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.large_icon_button, root, attachToRoot);
    }
}
