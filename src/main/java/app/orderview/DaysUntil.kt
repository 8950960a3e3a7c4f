package app.orderview

import java.util.concurrent.TimeUnit

/**
 * Whole days from now until this epoch-millisecond instant, as text for the "starts in days"
 * label; an instant that has passed gives "0".
 */
internal fun Long.formatTime(): String =
    TimeUnit.MILLISECONDS.toDays(this - System.currentTimeMillis()).coerceAtLeast(0L).toString()
