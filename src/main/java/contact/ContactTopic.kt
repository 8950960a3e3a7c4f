package contact

/**
 * What a contact request is about; the contact form sends the name as the ticket's issue type.
 */
enum class ContactTopic {
    BAD_ORDER_EXPERIENCE,
    DELIVERY_ISSUE,
    STORE_SUGGESTION,
    CONSUMER_GENERAL_QUESTION,
    BUSINESS_QUESTION,
}
