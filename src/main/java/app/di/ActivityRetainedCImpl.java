/*
 * Activity-retained component. It holds the singleton component, supplies the retained lifecycle
 * through a double-checked provider, and creates activity component builders bound to itself and
 * the singleton.
 */
package app.di;

import javax.inject.Provider;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.internal.DoubleCheck;

public final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {
  public final AppComponent singletonCImpl;

  public final ActivityRetainedCImpl self = this;

  /**
   * Assigned once in the constructor. The field is public and non-final, so replacing it would
   * give later callers of getActivityRetainedLifecycle() a different lifecycle.
   */
  public Provider<ActivityRetainedLifecycle> viewModelProvider;

  public ActivityRetainedCImpl(AppComponent singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
    // DoubleCheck makes the provider hand out one RetainedLifecycle per component, however many
    // times getActivityRetainedLifecycle() is called.
    this.viewModelProvider = DoubleCheck.provider(new SwitchingProvider<>());
  }

  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return viewModelProvider.get();
  }

  @Override
  public final ComponentHolder activityComponentBuilder() {
    return new ComponentHolder(singletonCImpl, self);
  }

  /**
   * Builds a new RetainedLifecycleImpl on every get(); the single-instance rule comes only from
   * the DoubleCheck wrapper in the constructor. The result is cast to T unchecked, so this
   * provider must only be used where a lifecycle is expected.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    @Override
    public final T get() {
      return (T) new RetainedLifecycleImpl();
    }
  }
}
