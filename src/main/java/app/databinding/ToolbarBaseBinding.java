/*
 * Holds a toolbar's back button, its title and a description row, for subclasses such as
 * ScrollableToolbarBinding that map these views from a layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final TextView titleText;

  public ToolbarBaseBinding(Object _bindingComponent, View _root, ImageButton backButton,
      LinearLayout descriptionLayout, TextView titleText) {
    // 0 means no observable fields; unlike most bases here, this one declares no NO_ID constant.
    super(_bindingComponent, _root, 0);
    this.backButton = backButton;
    this.descriptionLayout = descriptionLayout;
    this.titleText = titleText;
  }
}
