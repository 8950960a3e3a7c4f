package pa

import kotlinx.serialization.Serializable

/**
 * A contact option the user picks in the contact form; a business support request carries it as
 * its reason.
 */
@Serializable
class ContactOptionItem : ej.ProviderValue
