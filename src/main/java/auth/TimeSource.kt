/*
 * Reads System.currentTimeMillis on each call, so times follow any change to the device clock.
 */
package auth

/**
 * The clock of the singleton component: the current wall-clock time, one source for everything
 * that stamps or compares times.
 */
class TimeSource {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
