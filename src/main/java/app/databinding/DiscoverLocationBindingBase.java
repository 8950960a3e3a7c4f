/*
 * Holds the two views of the location layout, its root ConstraintLayout and the location view, for
 * a subclass that looks them up and binds them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.DiscoverLocationView;

public abstract class DiscoverLocationBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final DiscoverLocationView locationView;

    static {
        DEFAULT_VALUE = 0;
    }

    public DiscoverLocationBindingBase(Object obj, View view, ConstraintLayout constraintLayout, DiscoverLocationView discoverLocationView) {
        // Passes 0 as the count of observed fields, because the layout binds no observables.
        super(obj, view, 0);
        this.rootLayout = constraintLayout;
        this.locationView = discoverLocationView;
    }
}
