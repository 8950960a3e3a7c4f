package app.screens.hub;

/**
 * Marks the activity component; no injector method is called through it.
 */
public interface HubDetailActivityInjector {
}
