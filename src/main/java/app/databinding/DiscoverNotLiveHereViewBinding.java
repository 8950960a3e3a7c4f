/*
 * Data binding for the not-live-here card, which declares no variables. The public constructor has
 * mapBindings walk the inflated tree into a nine-slot array, and the private constructor casts
 * each slot into a typed final field. Slot 0 is the root FrameLayout, and slots 1 to 8 come from
 * sViewsWithIds, so the field order follows those indices. inflate goes through DataBindingUtil,
 * which resolves the binding class from the layout resource.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.tgtg.R;

/**
 * Binding for layout discover_not_live_here_view: the not-live-here card: its texts, the change-location button and the social block.
 */
public class DiscoverNotLiveHereViewBinding extends NoVariableBinding {
    /**
     * Maps each view id to its slot in the bindings array. Views whose ids are not listed here are
     * not captured, and every index must stay below the size 9 passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.subtitle, 2);
        sViewsWithIds.put(R.id.btnChangeLocation, 3);
        sViewsWithIds.put(R.id.instaLine, 4);
        sViewsWithIds.put(R.id.instaIcon, 5);
        sViewsWithIds.put(R.id.instaTitle, 6);
        sViewsWithIds.put(R.id.instaDescription, 7);
        sViewsWithIds.put(R.id.btnFollowOnInsta, 8);
    }

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final Button btnChangeLocation;

    @NonNull
    public final View instaLine;

    @NonNull
    public final ImageView instaIcon;

    @NonNull
    public final TextView instaTitle;

    @NonNull
    public final TextView instaDescription;

    @NonNull
    public final Button btnFollowOnInsta;

    public DiscoverNotLiveHereViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count: the root at 0 plus the eight ids above. The null argument means no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private DiscoverNotLiveHereViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is passed as the count of observed local fields, since no variables are declared.
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the layout tag on the root so it no longer carries the binding marker; setRootTag
        // then links the root to this binding.
        this.rootLayout.setTag(null);
        this.title = (TextView) bindings[1];
        this.subtitle = (TextView) bindings[2];
        this.btnChangeLocation = (Button) bindings[3];
        this.instaLine = (View) bindings[4];
        this.instaIcon = (ImageView) bindings[5];
        this.instaTitle = (TextView) bindings[6];
        this.instaDescription = (TextView) bindings[7];
        this.btnFollowOnInsta = (Button) bindings[8];
        setRootTag(root);
        // Marks every binding dirty so the first pending-bindings pass runs in full.
        invalidateAll();
    }

    @NonNull
    public static DiscoverNotLiveHereViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.discover_not_live_here_view, root, attachToRoot);
    }
}
