/*
 * Decoded into Item.itemState, which falls back to AVAILABLE when the key is missing.
 */
package com.app.tgtg.model.remote.item.response

/**
 * Sales state of an item; sent as the constant name.
 */
enum class ItemState {
    AVAILABLE,
    FEW_LEFT,
    SOLD_OUT,
    SALES_ENDED,
    INACTIVE_TODAY
}
