/*
 * Builder for the per-view-model component. The caller sets a SavedStateHandle and a
 * ViewModelLifecycle, with each setter returning the same builder, and then build() creates a
 * ViewModelFactoryImpl from the singleton and retained components plus the handle.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ViewModelFactory implements ViewModelComponentBuilder {
  public final AppComponent singletonCImpl;

  public final ActivityRetainedCImpl activityRetainedCImpl;

  public ViewModelFactory(AppComponent singletonCImpl,
      ActivityRetainedCImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

  public SavedStateHandle savedStateHandle;

  public ViewModelLifecycle viewModelLifecycle;

  @Override
  public ViewModelFactory savedStateHandle(SavedStateHandle handle) {
    this.savedStateHandle = handle;
    return this;
  }

  @Override
  public ViewModelFactory viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    this.viewModelLifecycle = viewModelLifecycle;
    return this;
  }

  /**
   * Builds the component of one view model, holding the SavedStateHandle its view model reads.
   */
  @Override
  public ViewModelFactoryImpl build() {
    // Both values are required, although only the handle is passed on. For example, a handle set
    // with the lifecycle left null still throws IllegalStateException.
    if (savedStateHandle == null || viewModelLifecycle == null) {
      throw new IllegalStateException("SavedStateHandle and ViewModelLifecycle must be set");
    }
    return new ViewModelFactoryImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
  }
}
