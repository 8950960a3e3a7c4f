/*
 * Each topic maps to the topics the form may switch between: a store's topic stays on its own, and
 * a consumer's topic offers the three consumer topics.
 */
package contact

/**
 * What a contact request is about; the contact form sends the name as the ticket's issue type.
 */
enum class ContactTopic {
    BAD_ORDER_EXPERIENCE,
    DELIVERY_ISSUE,
    STORE_SUGGESTION,
    CONSUMER_GENERAL_QUESTION,
    BUSINESS_QUESTION;

    /** The topics the contact form offers for a request of this kind: a consumer's or a store's. */
    val topics: Array<ContactTopic>
        get() = when (this) {
            // Example: STORE_SUGGESTION gives just [STORE_SUGGESTION], so no picker opens.
            // DELIVERY_ISSUE gives the three consumer topics.
            STORE_SUGGESTION, BUSINESS_QUESTION -> arrayOf(this)
            else -> arrayOf(BAD_ORDER_EXPERIENCE, DELIVERY_ISSUE, CONSUMER_GENERAL_QUESTION)
        }

    /** The same choice, read by the topic field: a picker opens only when there is more than one. */
    val contactTypes: Array<ContactTopic>
        get() = topics
}
