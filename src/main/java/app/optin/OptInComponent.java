/*
 * Declares the inject call that OptInInjectListener makes once per host activity.
 */
package app.optin;

public interface OptInComponent {
    void inject();
}
