/*
 * Builder for the activity component. activity(...) records the screen and returns the same
 * builder for chaining, and build() creates an ActivityCImpl from the stored singleton and
 * retained components.
 */
package app.di;

public final class ComponentHolder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
  public final AppComponent singletonCImpl;

  public final ActivityRetainedCImpl activityRetainedCImpl;

  public ComponentHolder(AppComponent singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

  public android.app.Activity activity;

  @Override
  public ComponentHolder activity(android.app.Activity activity) {
    this.activity = activity;
    return this;
  }

  @Override
  public ActivityCImpl build() {
    // The activity is only checked here, not passed on; calling build() with no prior
    // activity(...) call throws IllegalStateException.
    if (activity == null) {
      throw new IllegalStateException("Activity must be set");
    }
    return new ActivityCImpl(singletonCImpl, activityRetainedCImpl);
  }
}
