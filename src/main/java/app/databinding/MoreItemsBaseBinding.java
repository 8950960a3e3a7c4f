/*
 * Abstract binding base with no view fields of its own and no observable fields tracked.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MoreItemsBaseBinding extends ViewDataBinding {
  public MoreItemsBaseBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  public static final int ROOT_ID = 0;
}
