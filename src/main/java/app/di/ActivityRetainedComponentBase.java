package app.di;

/**
 * Marks the retained component with the interfaces its consumers look it up by.
 */
public abstract class ActivityRetainedComponentBase implements app.retainedcomponent.RetainedComponent,
    dagger.hilt.android.internal.managers.a_2.a_3,
    dagger.hilt.android.internal.managers.c_2.c_3,
    app.components.ComponentMarker {
}
