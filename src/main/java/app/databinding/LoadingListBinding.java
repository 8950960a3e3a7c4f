/*
 * Groups the views of a list screen that can show a loading state: a button, a RecyclerView, a
 * loading view, a Lottie animation, a linear container and a nested header binding. The
 * constructor only stores the views the caller already found.
 */
package app.databinding;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.customview.TGTGLoadingView;

public final class LoadingListBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TGTGLoadingView loadingView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout container;

  /**
   * The header part is held as its own binding, so its views are reached through this field rather
   * than directly.
   */
  @NonNull
  public final ListHeaderBinding header;

  public LoadingListBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull RecyclerView recyclerView, @NonNull TGTGLoadingView loadingView,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout container,
      @NonNull ListHeaderBinding header) {
    this.button = button;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.animationView = animationView;
    this.container = container;
    this.header = header;
  }
}
