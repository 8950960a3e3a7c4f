/*
 * Builder for the view component. view(...) stores the view and returns the builder, and build()
 * checks that a view is set before creating a ViewInjector.
 */
package app.di;

public final class ViewModelHolder implements dagger.hilt.android.internal.builders.ViewComponentBuilder {
  public final AppComponent singletonCImpl;

  public ViewModelHolder(AppComponent singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
      ActivityCImpl activityCImpl) {
    this.singletonCImpl = singletonCImpl;
  }

  public android.view.View view;

  @Override
  public ViewModelHolder view(android.view.View view) {
    this.view = view;
    return this;
  }

  /**
   * Builds the view component; the views' injectors need only the singleton component.
   */
  @Override
  public ViewInjector build() {
    // Calling build() before view(...) throws IllegalStateException; the view is used only for
    // this check.
    if (view == null) {
      throw new IllegalStateException("View must be set");
    }
    return new ViewInjector(singletonCImpl);
  }
}
