/*
 * Holds a list screen's views: a RecyclerView, error and loading views, a content frame and two
 * nested bindings, all fixed once set in the constructor. It performs no lookup; the caller
 * supplies every view.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.customview.GenericErrorView;
import com.app.tgtg.customview.TGTGLoadingView;

public final class RecyclerLoadingBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final GenericErrorView errorView;

  @NonNull
  public final TGTGLoadingView loadingView;

  /**
   * Nested holder for an icon-and-title group; its views are reached through its own fields.
   */
  @NonNull
  public final IconTextBinding iconText;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Nested header binding, passed in already built.
   */
  @NonNull
  public final HeaderBinding2 header;

  public RecyclerLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull GenericErrorView errorView,
      @NonNull TGTGLoadingView loadingView, @NonNull IconTextBinding iconText,
      @NonNull FrameLayout contentFrame, @NonNull HeaderBinding2 header) {
    this.recyclerView = recyclerView;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.iconText = iconText;
    this.contentFrame = contentFrame;
    this.header = header;
  }
}
