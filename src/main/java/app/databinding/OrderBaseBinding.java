/*
 * Base binding that keeps the root RelativeLayout of an order layout; its first argument is handed
 * to ViewDataBinding as the binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OrderBaseBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    public OrderBaseBinding(Object view, View root,
            RelativeLayout rootLayout) {
        super(view, root, 0);
        this.rootLayout = rootLayout;
    }

}
