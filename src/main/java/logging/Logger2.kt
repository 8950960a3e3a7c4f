/*
 * A thin wrapper that maps each method to a Timber level. log with a message and debug go to
 * debug. info and warn go to their own levels. error, logError and log with a throwable go to
 * error.
 */
package logging

import timber.log.Timber

/**
 * The app's log front: each call goes to Timber (the planted trees decide where it ends up).
 * Callers reach it directly, through [instance] or through [logger].
 */
object Logger2 {

    @JvmStatic
    val instance: Logger2
        get() = this

    @JvmStatic
    val logger: Logger2
        get() = this

    fun log(message: String?) = Timber.d(message)

    fun log(throwable: Throwable?) = Timber.e(throwable)

    /**
     * Timber.tag applies the tag to the next log call only.
     */
    fun log(tag: String, message: String?) = Timber.tag(tag).d(message)

    fun debug(message: String?) = Timber.d(message)

    fun info(message: String?) = Timber.i(message)

    fun warn(message: String?) = Timber.w(message)

    fun error(message: String?) = Timber.e(message)

    fun error(throwable: Throwable?) = Timber.e(throwable)

    /**
     * Both argument orders end in the same call, with the throwable first as Timber takes it.
     */
    fun error(message: String?, throwable: Throwable?) = Timber.e(throwable, message)

    fun error(throwable: Throwable?, message: String?) = Timber.e(throwable, message)

    fun logError(message: String?) = Timber.e(message)
}
