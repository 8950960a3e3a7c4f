/*
 * Holds two image views and builds them from a view by id, throwing if either is missing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class ImagePairBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  public ImagePairBinding(@NonNull ImageView leftIcon, @NonNull ImageView rightIcon) {
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }

  /**
   * Binds layout favorite_icon_view: the background circle is the left (back) image, the heart the
   * right (front) one.
   */
  @NonNull
  public static ImagePairBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so when a lookup fails the message names that id: a
    // missing iconBackground is reported before icon is checked.
    int id = R.id.iconBackground;
    ImageView iconBackground = ViewBindings.findChildViewById(rootView, id);
    if (iconBackground != null) {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon != null) {
        // iconBackground goes to leftIcon and icon to rightIcon.
        return new ImagePairBinding(iconBackground, icon);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
