/*
 * Holds the views of an info item (a title, a subtitle, an action row and an icon) for subclasses
 * that bind a concrete layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InfoBaseBinding extends ViewDataBinding {
  public static final int NO_ID = 0;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageView iconView;

  public InfoBaseBinding(Object _bindingComponent, View _root, TextView titleText,
      TextView subtitleText, LinearLayout actionLayout, ImageView iconView) {
    // Passes 0 local fields, so the base class tracks no observables.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionLayout = actionLayout;
    this.iconView = iconView;
  }
}
