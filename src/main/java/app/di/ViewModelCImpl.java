/*
 * Builder for the fragment component. fragment(...) records the fragment and returns the builder,
 * and build() refuses to run without it, then creates a FragmentInjector from the singleton,
 * retained and activity components captured at construction.
 */
package app.di;

public final class ViewModelCImpl implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
  public final AppComponent singletonCImpl;

  public final ActivityRetainedCImpl activityRetainedCImpl;

  public final ActivityCImpl activityCImpl;

  public ViewModelCImpl(AppComponent singletonCImpl,
      ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.activityCImpl = activityCImpl;
  }

  /**
   * Read only by the null check in build(); the fragment itself is not handed to the component.
   */
  public androidx.fragment.app.Fragment fragment;

  @Override
  public ViewModelCImpl fragment(androidx.fragment.app.Fragment fragment) {
    this.fragment = fragment;
    return this;
  }

  /**
   * Builds the fragment component from the three enclosing components.
   */
  @Override
  public FragmentInjector build() {
    if (fragment == null) {
      throw new IllegalStateException("Fragment must be set");
    }
    return new FragmentInjector(singletonCImpl, activityRetainedCImpl, activityCImpl);
  }
}
