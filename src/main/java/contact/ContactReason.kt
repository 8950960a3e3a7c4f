/*
 * Lists the reasons a user can pick in the contact form; a nullable top-level constant stands for
 * no choice.
 */
package contact

/**
 * Why the user gets in touch about a topic; MISSED_COLLECTION_CONTACT_AGAIN marks a follow-up on
 * an earlier request about the same order.
 */
enum class ContactReason {
    STORE_CLOSED,
    ALLERGIC_TO_ORDER,
    MISSED_COLLECTION_WINDOW,
    MISSED_COLLECTION_CONTACT_AGAIN,
    DELIVERY_PROBLEM,
    OTHER,
}

/** No reason chosen yet: the contact form starts with the reason picker empty. */
val NO_SELECTION: ContactReason? = null
