/*
 * Share targets. ShareContent.createButton stores a target as the button's tag and its name as the
 * content description.
 */
package sharing

/**
 * The share targets of the purchase success screen. Each share button carries its target as its
 * view tag; the name is what analytics gets as the share's media.
 */
enum class SharingButtonTag {
    FACEBOOK,
    INSTAGRAM,
    SNAPCHAT,
    TWITTER,
    /** The system share sheet, for any other app. */
    GENERIC,
}
