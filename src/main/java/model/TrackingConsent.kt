/*
 * Keeps the tracking consent flags and timestamps as mutable fields, so a consent screen can
 * change them one at a time. trackingAllowed reads true only when both analytics and marketing are
 * allowed. toConsentState copies all six fields into a new object, so edits made on the copy leave
 * the original untouched.
 */
package model

/**
 * The user's tracking consent as the consent screens edit it: analytics and marketing tracking,
 * whether the screen has been answered, and when tracking was accepted or declined (epoch ms, 0 when
 * not). Stored through AppConfig.setTrackingConsent.
 */
class TrackingConsent(
    var analyticsAllowed: Boolean = false,
    var marketingAllowed: Boolean = false,
    var screenShown: Boolean = false,
    var accepted: Boolean = false,
    var acceptedTime: Long = 0L,
    var declinedTime: Long = 0L,
) {
    /** Analytics and marketing tracking together, as "accept all" and the screen's switch set them. */
    var trackingAllowed: Boolean
        get() = analyticsAllowed && marketingAllowed
        set(value) {
            // Setting false turns both off even when only one was on. Setting true makes the
            // getter return true.
            analyticsAllowed = value
            marketingAllowed = value
        }

    /** A copy to edit on a consent screen; the stored consent stays as it is until saved. */
    fun toConsentState(): TrackingConsent =
        TrackingConsent(analyticsAllowed, marketingAllowed, screenShown, accepted, acceptedTime, declinedTime)
}
