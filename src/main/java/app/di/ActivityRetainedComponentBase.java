/*
 * Bundles Hilt's retained-component interface with the entry points for building activity
 * components and for reading the retained lifecycle; ActivityRetainedCImpl implements all of them.
 */
package app.di;

public abstract class ActivityRetainedComponentBase implements dagger.hilt.android.components.ActivityRetainedComponent,
    dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    app.components.ComponentMarker {
}
