/*
 * Lists the three account kinds a user can log in with.
 */
package auth.model

enum class LoginType {
    EMAIL_USER,
    FACEBOOK_USER,
    GOOGLE_USER
}
