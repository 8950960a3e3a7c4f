package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.h1_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

/**
 * Holds the bottom navigation views. The outer layout and the root are checked or cast in bind,
 * but they are not stored.
 */
public final class BottomNavBinding {
  @NonNull
  public final ImageView bottomNavShadow;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView totalNumberText;

  public BottomNavBinding(@NonNull ImageView bottomNavShadow, @NonNull ImageView iconView,
      @NonNull TextView totalText, @NonNull TextView totalNumberText) {
    this.bottomNavShadow = bottomNavShadow;
    this.iconView = iconView;
    this.totalText = totalText;
    this.totalNumberText = totalNumberText;
  }

  @NonNull
  public static BottomNavBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that on failure the message names the first view that was
    // not found.
    int id = R.ViewIds.bottomNavLayout;
    missingId: {
      // The outer layout must exist, even though it is not kept in the binding.
      LinearLayout bottomNavLayout = (LinearLayout) h1_2.j(rootView, R.ViewIds.bottomNavLayout);
      if (bottomNavLayout == null) {
        break missingId;
      }

      id = R.ViewIds.bottomNavShadow;
      ImageView bottomNavShadow = (ImageView) h1_2.j(rootView, R.ViewIds.bottomNavShadow);
      if (bottomNavShadow == null) {
        break missingId;
      }

      // This cast throws ClassCastException, not the missing-view NullPointerException, when the
      // root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.ViewIds.ivIcon;
      ImageView iconView = (ImageView) h1_2.j(rootView, R.ViewIds.ivIcon);
      if (iconView == null) {
        break missingId;
      }

      id = R.ViewIds.tvTotal;
      TextView totalText = (TextView) h1_2.j(rootView, R.ViewIds.tvTotal);
      if (totalText == null) {
        break missingId;
      }

      id = R.ViewIds.tvTotalNumber;
      TextView totalNumberText = (TextView) h1_2.j(rootView, R.ViewIds.tvTotalNumber);
      if (totalNumberText == null) {
        break missingId;
      }

      return new BottomNavBinding(bottomNavShadow, iconView, totalText, totalNumberText);
    }
    // Turns the integer id into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
