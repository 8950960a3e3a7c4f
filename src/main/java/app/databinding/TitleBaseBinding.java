/*
 * Base binding for a RelativeLayout with a title TextView; subclasses must implement setTitle, and
 * a public mutable title field sits alongside it. The first argument goes to ViewDataBinding as
 * the binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;
    public String title;

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView titleView;

    public TitleBaseBinding(Object view, View root, RelativeLayout rootLayout,
            TextView titleView) {
        super(view, root, 0);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }
    public abstract void setTitle(final String title);
}
