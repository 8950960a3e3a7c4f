/*
 * Holds a layout, an icon and a title view, stored once as final fields.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconTextBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Arguments come in the order image, title, layout, unlike the fields; image becomes icon.
   */
  public IconTextBinding(@NonNull ImageView image, @NonNull TextView title, @NonNull
      ConstraintLayout constraintLayout) {
    this.constraintLayout = constraintLayout;
    this.icon = image;
    this.title = title;
  }
}
