package com.adyen.checkout.card

/**
 * The shared click listener (kind, target) under its shortened name, as screens create it:
 * f_2(1, item screen) is the favourite button, f_2(8, phone prompt) the add-phone button.
 */
typealias f_2 = TaggedClickListener
