package app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.TGTGLoadingView;

/**
 * Holds the views of an icon with a loading view and a toolbar; the root view is passed in but not
 * kept.
 */
public final class ImageLoadingBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TGTGLoadingView loadingView;

  /**
   * Stores the binding of an included toolbar; the field keeps the capitalised name of its type.
   */
  @NonNull
  public final ToolbarBinding ToolbarBinding;

  public ImageLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TGTGLoadingView loadingView, @NonNull ToolbarBinding ToolbarBinding) {
    this.icon = icon;
    this.loadingView = loadingView;
    this.ToolbarBinding = ToolbarBinding;
  }
}
