package app.di;

/**
 * Exposes MainApplicationInjector, which HiltApplication.onCreate casts to.
 */
public abstract class ServiceComponentBase implements MainApplicationInjector,
    app.entrypoints.EntryPoints.SingletonEntry,
    dagger.hilt.android.internal.managers.c_2.a_2,
    dagger.hilt.android.internal.managers.g.a_2,
    app.components.ComponentMarker {

}
