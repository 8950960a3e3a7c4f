package app.di;

/**
 * Entry for view model lookups, tagged with the common component marker.
 */
public abstract class ViewModelComponentBase implements app.lifecycle.ViewModelFactoryHolder.ViewModelsEntry, app.components.ComponentMarker {

}
