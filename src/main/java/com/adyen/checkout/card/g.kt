package com.adyen.checkout.card

/**
 * The second shared click listener (kind, target) under its shortened name, as screens create it:
 * g(6, delivered item screen), g(7, phone prompt) the skip button.
 */
typealias g = ClickHandler
