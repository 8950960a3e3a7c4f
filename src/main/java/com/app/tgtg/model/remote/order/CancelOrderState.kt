/*
 * ALREADY_CANCELLED and ERROR_ALREADY_CANCELED are distinct constants, so a check for one misses
 * the other.
 */
package com.app.tgtg.model.remote.order

/**
 * Result of cancelling a paid order; sent as the constant name.
 */
enum class CancelOrderState {
    SUCCESS,
    SUCCESS_NEGATIVE_BALANCE_OK,
    ALREADY_CANCELLED,
    ERROR_ALREADY_CANCELED,
    CANCEL_DEADLINE_EXCEEDED
}
