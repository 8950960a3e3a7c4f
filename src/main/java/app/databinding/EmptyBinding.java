/*
 * Data binding base with no view fields; its constructor takes the root first, then the component.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding extends ViewDataBinding {

    public EmptyBinding(View _root, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
    }
}
