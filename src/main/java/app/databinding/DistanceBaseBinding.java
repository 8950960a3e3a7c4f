/*
 * Base binding that keeps the layout's root ConstraintLayout; its third argument goes to
 * ViewDataBinding as the binding component, with zero observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DistanceBaseBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public DistanceBaseBinding(View root, ConstraintLayout rootLayout,
            Object view) {
        super(view, root, 0);
        this.rootLayout = rootLayout;
    }

}
