/*
 * An immutable holder that the contact form fills; the nested enum picks between an order-related
 * request and a free message.
 */
package app.contactus

import com.app.tgtg.model.remote.Order
import contact.ContactTopic

/**
 * The request the contact form is about to send: [type] CATEGORY is about [order] and its
 * [topic], MESSAGE is a message about no order.
 */
class ContactUsQuestion(
    val type: QuestionType,
    val topic: ContactTopic?,
    val order: Order?,
) {
    enum class QuestionType {
        CATEGORY,
        MESSAGE,
    }
}
