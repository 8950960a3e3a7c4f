/*
 * ALREADY_ABORTED reports an abort that had already taken effect earlier.
 */
package com.app.tgtg.model.remote.order

/**
 * Result of aborting an unpaid order; sent as the constant name.
 */
enum class AbortState {
    SUCCESS,
    ALREADY_ABORTED,
    CANNOT_ABORT_PAID_ORDER
}
