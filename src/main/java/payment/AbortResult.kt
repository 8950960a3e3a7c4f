package payment

import com.app.tgtg.model.remote.order.AbortState

/** The outcome of cancelling an order from the payment sheet. */
sealed class AbortResult

/** The server answered the cancellation with [state]. */
class AbortSuccess(val state: AbortState) : AbortResult()

/** The cancellation could not be sent or was refused. */
class AbortFailure(val error: Exception) : AbortResult()
