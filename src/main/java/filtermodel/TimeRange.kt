/*
 * Keeps the pickup window as the slider's raw float list and reads its first and last values as
 * start and end for the filter check and the label. The list must hold at least one value, because
 * first() and last() throw on an empty one.
 */
package filtermodel

import java.util.Locale
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The pickup-time window of the filters sheet: the two thumbs of its range slider, in hours of the
 * day (0 to 24, fractions are minutes), and whether the label is written on a 24-hour clock.
 */
@Parcelize
@Serializable
class TimeRange(
    var range: List<Float> = listOf(DAY_START, DAY_END),
    var is24Hour: Boolean = true,
) : Parcelable {
    /** The whole day is the same as no time filter. */
    fun isAllDay(): Boolean = range.first() <= DAY_START && range.last() >= DAY_END

    /** "07:30 - 12:00", or "7:30 AM - 12:00 PM" on a 12-hour clock. */
    override fun toString(): String = "${formatHour(range.first())} - ${formatHour(range.last())}"

    private fun formatHour(hours: Float): String {
        // Rounds to whole minutes: 7.5 gives 450, so 07:30; 13.25 gives 795, so 13:15 or 1:15 PM;
        // 24 gives 1440, so 24:00, or 12:00 AM on the 12-hour clock.
        val totalMinutes = Math.round(hours * 60)
        val hour = totalMinutes / 60
        val minute = totalMinutes % 60
        return if (is24Hour) {
            String.format(Locale.getDefault(), "%02d:%02d", hour, minute)
        } else {
            val hour12 = if (hour % 12 == 0) 12 else hour % 12
            val amPm = if (hour % 24 < 12) "AM" else "PM"
            String.format(Locale.getDefault(), "%d:%02d %s", hour12, minute, amPm)
        }
    }

    companion object {
        const val DAY_START = 0f
        const val DAY_END = 24f

        /** Takes the slider's values (start and end thumb) as the filter's window. */
        @JvmStatic
        fun updateRange(timeRange: TimeRange, values: List<Float>) {
            // toList copies the values, so later changes to the caller's list do not reach the
            // filter.
            timeRange.range = values.toList()
        }
    }
}
