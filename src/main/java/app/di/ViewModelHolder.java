package app.di;

/**
 * The retained and activity arguments are accepted but only the singleton is kept.
 */
public final class ViewModelHolder {
  public final AppComponent singletonCImpl;

  public ViewModelHolder(AppComponent singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
      ActivityCImpl activityCImpl) {
    this.singletonCImpl = singletonCImpl;
  }
}
