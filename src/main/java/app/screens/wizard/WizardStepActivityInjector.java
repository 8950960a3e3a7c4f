package app.screens.wizard;

/**
 * Marks the activity component; no injector method is called through it.
 */
public interface WizardStepActivityInjector {
}
