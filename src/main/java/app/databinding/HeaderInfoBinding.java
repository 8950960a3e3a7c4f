/*
 * Plain holder of three views for an info header: an icon, a subtitle and a title, each set once
 * through the constructor and never reassigned.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class HeaderInfoBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  public HeaderInfoBinding(@NonNull ImageView iconView, @NonNull TextView subtitleView,
      @NonNull TextView titleView) {
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

}
