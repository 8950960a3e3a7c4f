/*
 * Inflates the list screen, whose CoordinatorLayout root holds an app bar, a loading view, a
 * RecyclerView and an included toolbar, and keeps those views. The root is stored twice: privately
 * as rootView for getRoot, and publicly as coordinatorLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.customview.TGTGLoadingView;
import com.google.android.material.appbar.AppBarLayout;

public final class ListScreenBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TGTGLoadingView loadingView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding includedState;

  /**
   * The first coordinator parameter is the root view. The field gets coordinatorLayout0, so keep
   * the argument order when calling.
   */
  public ListScreenBinding(@NonNull CoordinatorLayout coordinatorLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull TGTGLoadingView loadingView,
      @NonNull CoordinatorLayout coordinatorLayout0, @NonNull RecyclerView recyclerView,
      @NonNull ToolbarBinding includedState) {
    this.rootView = coordinatorLayout;
    this.appBarLayout = appBarLayout;
    this.loadingView = loadingView;
    this.coordinatorLayout = coordinatorLayout0;
    this.recyclerView = recyclerView;
    this.includedState = includedState;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the first constructor argument, which inflate sets to the inflated top view.
    return rootView;
  }

  /**
   * Inflates layout list_screen. The screen's root is also its coordinator, so it is passed for
   * both coordinator parameters.
   */
  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the caller must attach getRoot.
    View root = inflater.inflate(com.app.tgtg.R.layout.list_screen, null, false);
    CoordinatorLayout coordinator = (CoordinatorLayout) root;
    // requireViewById throws IllegalArgumentException when an id is not under the root, so a
    // layout missing a view fails here instead of leaving a null field. It needs API level 28 or
    // above. The included toolbar view is wrapped by ToolbarBinding.bind.
    return new ListScreenBinding(coordinator,
        root.requireViewById(com.app.tgtg.R.id.appBarLayout),
        root.requireViewById(com.app.tgtg.R.id.loadingView),
        coordinator,
        root.requireViewById(com.app.tgtg.R.id.recyclerView),
        ToolbarBinding.bind(root.requireViewById(com.app.tgtg.R.id.includedState)));
  }

}
