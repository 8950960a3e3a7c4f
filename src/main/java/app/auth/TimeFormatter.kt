package app.auth

/**
 * Date and time helpers of the app.
 */
object TimeFormatter {

    /** The current time in whole seconds since the epoch, in UTC. */
    fun currentUtcEpochSeconds(): Long = System.currentTimeMillis() / 1000
}
