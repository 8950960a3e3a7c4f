package app.di;

/**
 * Entry for view model lookups, tagged with the common component marker.
 */
public abstract class ViewModelComponentBase implements app.lifecycle.ViewModelFactoryHolder.ViewModelsEntry, app.components.ComponentMarker,
    dagger.hilt.android.components.ViewModelComponent,
    dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint {

  /**
   * Hilt's view model factory looks the providers up by class; the keys are the class names, so a
   * class is matched by its name without loading every view model class up front.
   */
  @Override
  public java.util.Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
    return dagger.internal.LazyClassKeyMap.of(getViewModelKeys());
  }

  /**
   * No view model is built through an assisted factory.
   */
  @Override
  public java.util.Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    return java.util.Collections.emptyMap();
  }
}
