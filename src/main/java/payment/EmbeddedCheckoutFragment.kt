package payment

/** The checkout sheet under the name the item screen uses for it. */
typealias EmbeddedCheckoutFragment = checkout.EmbeddedCheckoutFragment
