package app.screens.flow;

/**
 * Marks the activity component; no injector method is called through it.
 */
public interface FlowStepActivityInjector {
}
