package payment

import com.app.tgtg.model.remote.order.AbortState

/** The outcome of cancelling an order from the payment step. */
sealed class AbortResult

/** The server cancelled the order; [state] is the order's new abort state. */
class AbortSuccess(val state: AbortState) : AbortResult()

/** The cancel request failed with [throwable]. */
class AbortFailure(val throwable: Throwable) : AbortResult()
