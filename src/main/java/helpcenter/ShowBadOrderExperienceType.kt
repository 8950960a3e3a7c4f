/*
 * Lists the four ways help can continue after an answer about an order. Each value is only a
 * marker and carries no data.
 */
package helpcenter

/**
 * How a user who still needs help after an answer about an order is helped: by customer
 * support, a chatbot, the contact form or the static FAQ. Every kind but the static FAQ lets the
 * contact form offer to phone support.
 */
enum class ShowBadOrderExperienceType {
    CUSTOMER_SUPPORT,
    CHATBOT,
    CONTACT_FORM,
    STATIC_FAQ,
}
