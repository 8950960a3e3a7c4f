/*
 * With only two constants, a Kotlin when over this enum is exhaustive without an else branch.
 */
package com.app.tgtg.model.remote.payment

/**
 * Whether a saved payment method can still be used; sent as the constant name.
 */
enum class CardStatus {
    ACTIVE,
    EXPIRED
}
