/*
 * Binds the favourites empty state. mapBindings fills a three-slot array with the root at slot 0
 * and the two ids at slots 1 and 2, and the private constructor casts those slots into the base's
 * fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/**
 * Binding for the favourites empty state (layout favorite_list_empty_state), included by the
 * favourites list: an animation and one action button. It declares no variables.
 */
public class FavoriteListEmptyStateBinding extends FavoriteListEmptyStateBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.animationView, 1);
        sViewsWithIds.put(R.id.actionButton, 2);
    }

    public FavoriteListEmptyStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 covers the root plus the two mapped ids; null means there are no included layouts to
        // map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FavoriteListEmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LottieAnimationView) bindings[1], (ConstraintLayout) bindings[0],
                (Button) bindings[2]);
        // Clears the root's layout tag before setRootTag links the root to this binding;
        // invalidateAll then schedules a full first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
