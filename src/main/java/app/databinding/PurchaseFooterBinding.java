/*
 * Holds the views of a purchase footer: two buttons, title, subtitle and price texts, an icon, a
 * content row and a ConstraintLayout root.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PurchaseFooterBinding {
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  public PurchaseFooterBinding(@NonNull Button primaryButton, @NonNull Button secondaryButton,
      @NonNull TextView titleText, @NonNull ImageView iconImage,
      @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout contentLayout,
      @NonNull TextView subtitleText, @NonNull TextView priceText) {
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
  }

}
