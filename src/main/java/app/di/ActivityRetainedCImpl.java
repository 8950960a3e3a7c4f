package app.di;

import app.inject.Provider;
import app.lifecycle.RetainedLifecycle;
import app.retained.LifecycleScope;
import app.scoping.DoubleCheck;

/**
 * Component that outlives a single activity instance and owns the retained lifecycle.
 */
public final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {
  public final AppComponent singletonCImpl;

  /**
   * Alias for this, passed into holders built from this component.
   */
  public final ActivityRetainedCImpl self = this;

  public Provider<LifecycleScope> viewModelProvider;

  public ActivityRetainedCImpl(AppComponent singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
    // DoubleCheck makes the provider hand out one RetainedLifecycle per component, however many
    // times a() is called.
    this.viewModelProvider = DoubleCheck.provider(new SwitchingProvider<>());
  }

  @Override
  public final LifecycleScope a() {
    return viewModelProvider.get();
  }

  @Override
  public final ComponentHolder b() {
    // A new holder per call, but always pointing at this same retained component.
    return new ComponentHolder(singletonCImpl, self);
  }

  /**
   * Creates a fresh RetainedLifecycle on every get; caching comes only from the DoubleCheck
   * wrapper.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    @Override
    public final T get() {
      return (T) new RetainedLifecycle();
    }
  }
}
