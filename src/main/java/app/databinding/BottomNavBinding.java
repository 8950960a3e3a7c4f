/*
 * Finds the bottom navigation views under a ConstraintLayout root and wraps them in a binding.
 * bind looks up each required child by id in a fixed order and keeps the id it is searching for in
 * id. The first missing view therefore ends the labelled block and is named in a
 * NullPointerException. The total's number view is exposed twice, as totalNumberText and as
 * mainValue.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

/**
 * Holds the bottom navigation views: the summary row (the outer layout), its icon and texts, and
 * the shadow above it. The root is only cast in bind.
 */
public final class BottomNavBinding {
  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final ImageView bottomNavShadow;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView totalNumberText;

  /** The CO2e screen's name for the total's number, [totalNumberText]. */
  @NonNull
  public final TextView mainValue;

  public BottomNavBinding(@NonNull LinearLayout summaryLayout, @NonNull ImageView bottomNavShadow,
      @NonNull ImageView iconView, @NonNull TextView totalText, @NonNull TextView totalNumberText) {
    this.summaryLayout = summaryLayout;
    this.bottomNavShadow = bottomNavShadow;
    this.iconView = iconView;
    this.totalText = totalText;
    this.totalNumberText = totalNumberText;
    // Both fields refer to the same view, so a change made through one is seen through the other.
    this.mainValue = totalNumberText;
  }

  @NonNull
  public static BottomNavBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id = R.id.bottomNavLayout;
    missingId: {
      // The outer layout holds the summary row.
      LinearLayout bottomNavLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.bottomNavLayout);
      if (bottomNavLayout == null) {
        break missingId;
      }

      id = R.id.bottomNavShadow;
      ImageView bottomNavShadow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.bottomNavShadow);
      if (bottomNavShadow == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. Because this comes after
      // the first two lookups, a missing layout or shadow is reported before a wrong root type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.ivIcon;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivIcon);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView totalText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTotal);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.tvTotalNumber;
      TextView totalNumberText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTotalNumber);
      if (totalNumberText == null) {
        break missingId;
      }

      return new BottomNavBinding(bottomNavLayout, bottomNavShadow, iconView, totalText, totalNumberText);
    }
    // getResourceName gives the full resource name, such as <package>:id/tvTotal when the total
    // text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
