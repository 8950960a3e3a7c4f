package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.Serializable

/**
 * Empty body of the cancel and abort calls; it is sent as {}.
 */
@Serializable
class CancelOrderRequest
