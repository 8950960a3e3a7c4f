package com.app.tgtg.model.remote.order

import com.app.tgtg.model.remote.Order
import kotlinx.serialization.Serializable

/**
 * One order, as the order lookup answers it.
 */
@Serializable
data class OrderResult(
    var order: Order? = null,
)
