/*
 * Wraps each error in an OnErrorNotImplementedException and logs it; MainApplication installs it
 * as the RxJava error handler.
 */
package com.app.tgtg

import io.reactivex.exceptions.OnErrorNotImplementedException
import app.auth.logError

object ErrorReporter : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        logError(OnErrorNotImplementedException(error))
    }
}
