/*
 * Data binding base holding one text view; AddSomethingBinding maps the layout and passes its
 * label to this constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    @NonNull
    public final TextView textView;

    public SingleTextBinding(Object _bindingComponent, View _root, TextView textView) {
        super(_bindingComponent, _root, 0);
        this.textView = textView;
    }
}
