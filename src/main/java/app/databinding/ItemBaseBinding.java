/*
 * Abstract data-binding base. Its constructor hands the binding component and root to
 * ViewDataBinding with zero observed local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for small item layouts that expose no views of their own; the subclasses keep what they
 * bind.
 */
public abstract class ItemBaseBinding extends ViewDataBinding {
    public ItemBaseBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
