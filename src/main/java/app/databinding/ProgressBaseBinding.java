package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * A base with no view fields. Subclasses only pass the root and the component.
 */
public abstract class ProgressBaseBinding extends ViewDataBinding {
  public static final int NO_ID = 0;

  public ProgressBaseBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
