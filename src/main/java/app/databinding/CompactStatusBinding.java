/*
 * Holds the icon, title and description views of a compact status item; there is no inflate or
 * bind method, so the caller finds the three views and passes them in.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class CompactStatusBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  public CompactStatusBinding(@NonNull ImageView iconView, @NonNull TextView titleText,
      @NonNull TextView descriptionText) {
    this.iconView = iconView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

}
