/*
 * It has just two row kinds, so a when over it needs no else branch.
 */
package com.app.tgtg.model.remote.payment

/**
 * Row kinds of the payment method list: a section header or a selectable method.
 */
enum class ListOptionType {
    HEADER,
    PAYMENT_OPTION
}
