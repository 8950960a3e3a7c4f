package app.components;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Marks every generated component, so Hilt's EntryPoints hand the component itself to the
 * entry-point casts.
 */
public interface ComponentMarker extends GeneratedComponent {
}
