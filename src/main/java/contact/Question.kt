package contact

import android.os.Parcelable
import com.app.tgtg.model.remote.Order
import kotlinx.parcelize.Parcelize

/**
 * The entry data of the contact form ("entryData" extra): what the request is about, the order
 * it concerns and how the form was reached. Built from an order, the form starts in order mode
 * with that order's id.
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
) : Parcelable
