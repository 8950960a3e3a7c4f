package app.di;

/**
 * Carries the singleton and retained component pair so a later scope can be built from both.
 */
public final class ComponentHolder {
  /**
   * Holds an AppComponent despite the field name.
   */
  public final AppComponent singletonCImpl;

  public final ActivityRetainedCImpl activityRetainedCImpl;

  public ComponentHolder(AppComponent singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }
}
