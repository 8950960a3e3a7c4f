package pa

import ej.ProviderValue

/** The contact-us options list's row that opens the message form. */
class ContactFormItem : ProviderValue
