/*
 * Names the single profile value an editor screen works on.
 */
package profile

/**
 * The profile value an edit screen changes; it travels to the editor as the "DATA" extra.
 */
enum class ProfileField {
    NAME,
    EMAIL,
    PHONE,
    COUNTRY,
}
