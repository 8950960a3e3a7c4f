package app.components;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * An owner of a lazily built component (the application); Hilt's EntryPoints and component
 * managers reach the component through generatedComponent().
 */
public interface ComponentOwner extends GeneratedComponentManager<Object> {
}
