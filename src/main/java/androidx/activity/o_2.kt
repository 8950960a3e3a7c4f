/*
 * Lets a coroutine step rethrow the failure it was resumed with; the suppression opens the
 * standard library's internal Result.Failure class to this check.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.activity

/**
 * Coroutine helper that the hand-lowered coroutine bodies reach under this merged name.
 */
object o_2 {

    /**
     * Rethrows the failure a coroutine was resumed with; a normal resume value passes through.
     */
    @JvmStatic
    fun d0(outcome: Any?) {
        // Any other value, including null, returns without effect.
        if (outcome is Result.Failure) {
            throw outcome.exception
        }
    }
}
