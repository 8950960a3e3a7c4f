package checkout

/**
 * What hosts the delivery checkout dialog: the checkout sheet, which hears from the dialog when
 * the address step is done or the order was bought.
 */
typealias EmbeddedCheckoutHost = EmbeddedCheckoutFragment
