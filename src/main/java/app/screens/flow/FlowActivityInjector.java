/*
 * Declares injectFlowActivity, which takes no arguments and returns nothing.
 */
package app.screens.flow;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface FlowActivityInjector {
  void injectFlowActivity();
}
