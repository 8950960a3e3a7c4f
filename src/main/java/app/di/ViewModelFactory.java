package app.di;

import app.viewmodel.ViewModelComponentBuilder;

/**
 * Carries the components that view models created by the internal factory will be built from.
 */
public final class ViewModelFactory implements ViewModelComponentBuilder {
  public final AppComponent singletonCImpl;

  public final ActivityRetainedCImpl activityRetainedCImpl;

  public ViewModelFactory(AppComponent singletonCImpl,
      ActivityRetainedCImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }
}
