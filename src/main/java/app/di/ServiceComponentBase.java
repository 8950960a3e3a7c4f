/*
 * Combines the application injector with Hilt entry points for the fragment context flag and for
 * building activity-retained and service components, so one component type answers all of those
 * casts.
 */
package app.di;

public abstract class ServiceComponentBase implements MainApplicationInjector,
    dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    app.components.ComponentMarker {

}
