package profile

/**
 * The profile entry the edit screen changes ("DATA" extra).
 */
enum class ProfileField {
    NAME,
    EMAIL,
    PHONE,
    COUNTRY,
}
