/*
 * inflate creates the image_loading layout detached from any parent and hands it to bind, which
 * casts the root, finds the icon and loading view by id and builds a nested toolbar binding from
 * the toolbar view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;

/**
 * Holds the views of an icon with a loading view and a toolbar (layout image_loading).
 */
public final class ImageLoadingBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TGTGLoadingView loadingView;

  @NonNull
  public final ToolbarBinding ToolbarBinding;

  public ImageLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TGTGLoadingView loadingView, @NonNull ToolbarBinding ToolbarBinding) {
    this.root = rootView;
    this.icon = icon;
    this.loadingView = loadingView;
    this.ToolbarBinding = ToolbarBinding;
  }

  @NonNull
  public static ImageLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller must add the returned root to a hierarchy
    // itself.
    return bind(inflater.inflate(R.layout.image_loading, null, false));
  }

  @NonNull
  public static ImageLoadingBinding bind(@NonNull View view) {
    // Inside this class the simple name ToolbarBinding means the field, so the static bind call
    // needs the full name.
    return new ImageLoadingBinding((ConstraintLayout) view, view.findViewById(R.id.icon),
        view.findViewById(R.id.loadingView), app.databinding.ToolbarBinding.bind(view.findViewById(R.id.toolbar)));
  }
}
