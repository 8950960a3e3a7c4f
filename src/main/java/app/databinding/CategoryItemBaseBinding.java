/*
 * Base binding that holds a divider, an icon and two text views for a category row; a subclass
 * passes them in once and they stay fixed. inflate creates a binding from one fixed layout
 * resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public abstract class CategoryItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  public CategoryItemBaseBinding(Object _bindingComponent, View _root,
      View divider, ImageView icon, TextView description, TextView title) {
    // The 0 tells the data-binding base that no observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.divider = divider;
    this.icon = icon;
    this.title = title;
    this.description = description;
  }

  public static final int ROOT_ID = 0;

  @NonNull
  public static CategoryItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The result type is inferred from the return type, so the layout's generated binding must be
    // a CategoryItemBaseBinding or the call fails with a cast error.
    return DataBindingUtil.inflate(inflater, R.layout.item_reservation_alert_view_layout, root, attachToRoot);
  }
}
