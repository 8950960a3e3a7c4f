package com.app.tgtg

import io.reactivex.exceptions.OnErrorNotImplementedException
import util.Utils

object ErrorReporter : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Wrapped so the logged error shows it had no onError handler.
        Utils.logError(OnErrorNotImplementedException(error))
    }
}
