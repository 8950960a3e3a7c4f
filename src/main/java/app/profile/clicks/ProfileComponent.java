/*
 * Component contract whose single method injects the profile activity's dependencies.
 */
package app.profile.clicks;

public interface ProfileComponent {
    void injectProfileActivity();
}
