package app.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.customview.TGTGLoadingView;
import com.google.android.material.appbar.AppBarLayout;

public final class ListScreenBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TGTGLoadingView loadingView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the binding of an included layout, and it lives as long as this one does.
   */
  @NonNull
  public final ToolbarBinding includedState;

  /**
   * The first coordinator parameter is never stored. The field gets coordinatorLayout0, so keep
   * the argument order when calling.
   */
  public ListScreenBinding(@NonNull CoordinatorLayout coordinatorLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull TGTGLoadingView loadingView,
      @NonNull CoordinatorLayout coordinatorLayout0, @NonNull RecyclerView recyclerView,
      @NonNull ToolbarBinding includedState) {
    this.appBarLayout = appBarLayout;
    this.loadingView = loadingView;
    this.coordinatorLayout = coordinatorLayout0;
    this.recyclerView = recyclerView;
    this.includedState = includedState;
  }

}
