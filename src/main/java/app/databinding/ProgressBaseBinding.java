/*
 * Base of the paged list's loading-row binding; it holds no views and only inflates the layout.
 */
package app.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.app.tgtg.R;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBaseBinding extends ViewDataBinding {
  public static final int NO_ID = 0;

  public ProgressBaseBinding(Object _bindingComponent, View _root) {
    // 0 observable fields.
    super(_bindingComponent, _root, 0);
  }

  /** The loading row of a paged list (layout recycler_item_loading). */
  public static ProgressBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil picks the binding class for recycler_item_loading; that class must be a
    // ProgressBaseBinding, or the cast throws ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.recycler_item_loading, root, attachToRoot);
  }
}
