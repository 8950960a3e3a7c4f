/*
 * A Parcelable holder of contact form state. The defaults derived from order are computed once,
 * when the object is built. Later changes to order leave orderId and isOrderMode as they were. The
 * secondary constructor leaves order null, so a form opened from the help center starts with
 * isOrderMode false and orderId null. Every property is a var, so the form writes its choices
 * straight into the same instance that is parcelled.
 */
package contact

import android.os.Parcelable
import com.app.tgtg.model.remote.Order
import kotlinx.parcelize.Parcelize

/**
 * The entry data of the contact form ("entryData" extra): what the request is about, the order
 * it concerns and how the form was reached. Built from an order, the form starts in order mode
 * with that order's id. The form keeps its choices here (order, topic, reason and whether each
 * was confirmed), so a recreated form shows them again.
 */
@Parcelize
class Question(
    var order: Order? = null,
    var contactTopic: ContactTopic? = null,
    var entryReason: ContactReason? = null,
    var hasAllergies: Boolean = false,
    var debugInfo: String? = null,
    var orderId: String? = order?.orderId,
    var isOrderMode: Boolean = order != null,
    var isOrderModeSelected: Boolean = false,
    var userType: ContactUserType = ContactUserType.CONSUMER,
    var analyticsEntryType: String? = null,
    var showPhoneUsOption: Boolean = true,
    var orderConfirmed: Boolean = false,
    var topicConfirmed: Boolean = false,
    var reasonConfirmed: Boolean = false,
) : Parcelable {

    /** The topic chosen in the form (at first the one it was opened with). */
    var topic: ContactTopic?
        get() = contactTopic
        set(value) {
            // topic and contactTopic are one value under two names, so setting topic also changes
            // category.
            contactTopic = value
        }

    /** The reason chosen in the form (at first the one it was opened with). */
    var reason: ContactReason?
        get() = entryReason
        set(value) {
            // reason and entryReason are one value; setting reason to null returns the form to no
            // selection.
            entryReason = value
        }

    /** What the request is about; without a topic, a general question. */
    val category: ContactTopic
        get() = contactTopic ?: ContactTopic.CONSUMER_GENERAL_QUESTION

    /**
     * The entry data as the help center's answer screen builds it: [category] is what the request
     * is about, [selectedOption] the reason the form starts with ([NO_SELECTION]: none) and
     * [origin] where the form was opened from, sent with the request as its debug info.
     * [showPhoneUsOption] says whether phoning support may be offered besides the form.
     */
    constructor(
        category: ContactTopic,
        showPhoneUsOption: Boolean,
        selectedOption: ContactReason? = NO_SELECTION,
        origin: String,
    ) : this(contactTopic = category, entryReason = selectedOption, debugInfo = origin, showPhoneUsOption = showPhoneUsOption)
}
