package app.manufacturer.details;

/**
 * Marks the activity component; no injector method is called through it.
 */
public interface ManufacturerDetailsActivityInjector {
}
