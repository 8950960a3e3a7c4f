package ej

/** A row of the contact-us options list: a contact option or the contact form. */
interface ProviderValue
