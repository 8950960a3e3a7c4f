/*
 * Two-value switch; Question defaults it to CONSUMER.
 */
package contact

/**
 * Who writes: a consumer's request goes to consumer support, a store's to business support.
 */
enum class ContactUserType {
    CONSUMER,
    BUSINESS,
}
