/*
 * Turns the backend's ISO-8601 instants into epoch millis, dates, day decisions and display text.
 * Every entry point goes through parseInstant, so a null, blank or unreadable string becomes null
 * there and then 0, false or "-" further on. Day decisions compare local calendar dates in a zone,
 * not 24-hour spans. The public variants fix the zone to the device default and the current time
 * to the system clock, while the internal overloads take both as arguments. The pickup texts
 * combine pickupDay, the day checks and formatPickupInterval into one line with a bold label in
 * buildPickupText, and the string variants all delegate to it.
 */
package app.auth

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.DateUtils
import android.text.style.StyleSpan
import android.graphics.Typeface
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.ItemState
import java.text.ParseException
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Date and time helpers of the app.
 *
 * The backend sends instants as ISO-8601 strings in UTC, e.g. `2024-05-01T17:00:00Z`. A missing or
 * unreadable instant is 0 for the millisecond helpers and "-" for the text helpers. Day decisions
 * (today, tomorrow) and displayed times use the device time zone unless a store zone is given.
 */
object TimeFormatter {

    /** Shown in place of a time or date that is missing or cannot be read. */
    private const val MISSING = "-"

    /** The current time in whole seconds since the epoch, in UTC. */
    fun currentUtcEpochSeconds(): Long = System.currentTimeMillis() / 1000

    /** The current time in milliseconds since the epoch. */
    fun now(): Long = System.currentTimeMillis()

    /** The current instant as an ISO-8601 UTC string, e.g. `2024-05-01T17:00:00Z`. */
    fun currentTimestamp(): String = Instant.ofEpochMilli(now()).truncatedTo(ChronoUnit.SECONDS).toString()

    /** The device's IANA time zone id, e.g. `Europe/Copenhagen`. */
    fun currentTimeZone(): String = TimeZone.getDefault().id

    // ---- parsing ----

    /**
     * Reads an ISO-8601 instant: with `Z` or an offset, with or without fractions of a second. A
     * date-time without an offset is taken as UTC. Null when missing or unreadable.
     */
    internal fun parseInstant(iso: String?): Instant? {
        // Blank text counts as missing, so it gets the same null, 0, false or "-" results as null.
        if (iso.isNullOrBlank()) return null
        // Surrounding whitespace would make both parsers below throw.
        val text = iso.trim()
        return try {
            // Takes a Z or a numeric offset, with or without fractions of a second. For example,
            // 2024-05-01T19:00:00+02:00 gives the same instant as 2024-05-01T17:00:00Z.
            OffsetDateTime.parse(text).toInstant()
        } catch (e: Exception) {
            // Reached on any failure of the offset form, including a string that has no offset at
            // all.
            try {
                // A string with no offset is read as UTC, so 2024-05-01T17:00:00 means 17:00Z. A
                // date alone, such as 2024-05-01, fails both parsers and ends as null.
                LocalDateTime.parse(text).toInstant(ZoneOffset.UTC)
            } catch (e2: Exception) {
                // The parse error is not passed on: callers only see null and cannot tell an
                // unreadable string from a missing one.
                null
            }
        }
    }

    /** Milliseconds since the epoch of an ISO instant; 0 when missing or unreadable. */
    fun parseToMillis(iso: String?): Long = parseInstant(iso)?.toEpochMilli() ?: 0L

    /** Same as [parseToMillis]. */
    fun toMillis(iso: String?): Long = parseToMillis(iso)

    /** Same as [parseToMillis]: 0 stands for a missing time. */
    fun toEpochMillis(iso: String?): Long = parseToMillis(iso)

    /** The instant as a Date, or null when missing or unreadable. */
    fun parseDate(iso: String?): Date? = parseInstant(iso)?.let { Date.from(it) }

    /** A Calendar in the device zone set to the instant (to the epoch when it is missing). */
    fun toCalendar(iso: String?): Calendar =
        Calendar.getInstance().apply { timeInMillis = parseToMillis(iso) }

    /** True when the instant is missing or cannot be read. */
    fun isUnset(iso: String?): Boolean = parseInstant(iso) == null

    // ---- decisions ----

    /**
     * Calendar days from today to the instant's date, both taken in [zone]: 0 for today, 1 for
     * tomorrow, -1 for yesterday. Null when the instant is missing.
     */
    internal fun daysFromToday(iso: String?, now: Instant, zone: ZoneId): Long? {
        // A missing or unreadable instant returns null before any date math, so comparisons with
        // 0L or 1L are false for it.
        val instant = parseInstant(iso) ?: return null
        // Counts local dates, not elapsed hours. At 23:30, an instant at 00:30 the next day gives
        // 1, though it is only an hour away. At 00:10, an instant at 23:50 the same day gives 0.
        return ChronoUnit.DAYS.between(now.atZone(zone).toLocalDate(), instant.atZone(zone).toLocalDate())
    }

    /**
     * The device-zone version behind isToday, isTomorrow and isTodayOrTomorrow. Its null result
     * makes all three false.
     */
    private fun daysFromToday(iso: String?): Long? =
        daysFromToday(iso, Instant.ofEpochMilli(now()), ZoneId.systemDefault())

    /** True when the instant falls on today's date in the device zone. */
    fun isToday(iso: String?): Boolean = daysFromToday(iso) == 0L

    /** True when the instant falls on tomorrow's date in the device zone. */
    fun isTomorrow(iso: String?): Boolean = daysFromToday(iso) == 1L

    /** True when the instant falls on today's or tomorrow's date in the device zone. */
    fun isTodayOrTomorrow(iso: String?): Boolean = daysFromToday(iso).let { it == 0L || it == 1L }

    /** True when the instant lies before [now]; false when it is missing. */
    internal fun isInPast(iso: String?, now: Instant): Boolean = parseInstant(iso)?.isBefore(now) ?: false

    /** True when the instant lies after [now]; false when it is missing. */
    internal fun isInFuture(iso: String?, now: Instant): Boolean = parseInstant(iso)?.isAfter(now) ?: false

    /** True when the instant has already passed; false when it is missing. */
    fun isInPast(iso: String?): Boolean = isInPast(iso, Instant.ofEpochMilli(now()))

    /** Same as [isInPast]: the start has passed, so it no longer counts as a future date. */
    fun isDatePassed(iso: String?): Boolean = isInPast(iso)

    /** True when the instant is still to come (e.g. a pickup window that has not started). */
    fun isInFuture(iso: String?): Boolean = isInFuture(iso, Instant.ofEpochMilli(now()))

    /** Same as [isInFuture]. */
    fun isFutureDate(iso: String?): Boolean = isInFuture(iso)

    // ---- times ----

    /** The time of day of the instant in [zone] with [pattern] (e.g. `HH:mm`), or "-". */
    internal fun formatTime(iso: String?, zone: ZoneId, pattern: String, locale: Locale): String =
        parseInstant(iso)?.let { DateTimeFormatter.ofPattern(pattern, locale).withZone(zone).format(it) } ?: MISSING

    /**
     * "start - end" of an interval, both ends in [zone] with [pattern]; a missing end reads "-".
     */
    internal fun formatInterval(interval: PickupInterval, zone: ZoneId, pattern: String, locale: Locale): String =
        formatTime(interval.intervalStart, zone, pattern, locale) + " - " +
            formatTime(interval.intervalEnd, zone, pattern, locale)

    /** The pattern of the user's 12/24-hour setting. */
    private fun timePattern(context: Context): String =
        if (android.text.format.DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a"

    /** The time of day in the device zone, honouring the 12/24-hour setting; "-" when missing. */
    fun formatTimeWithContext(context: Context, iso: String?): String =
        formatTime(iso, ZoneId.systemDefault(), timePattern(context), Locale.getDefault())

    /** Same as [formatTimeWithContext]. */
    fun formatTime(context: Context, iso: String?): String = formatTimeWithContext(context, iso)

    /** The time of day in the device zone in the locale's short style; "-" when missing. */
    fun formatTime(iso: String?): String =
        parseInstant(iso)?.let {
            // The localized short style follows the locale, not the user's 12/24-hour setting that
            // formatTimeWithContext honours.
            DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(Locale.getDefault())
                .withZone(ZoneId.systemDefault()).format(it)
        } ?: MISSING

    /** The calendar's time of day in the locale's short style, in the calendar's own zone. */
    fun formatTime(calendar: Calendar): String =
        java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, Locale.getDefault())
            .apply { timeZone = calendar.timeZone }
            .format(calendar.time)

    /**
     * The time of day in a store's IANA zone (device zone when the store has none), in the
     * locale's short style; "-" when missing.
     */
    fun formatTimeInZone(iso: String?, timeZone: String?): String =
        parseInstant(iso)?.let {
            // A null zone id falls back to the device zone. ZoneId.of throws DateTimeException for
            // an id it cannot resolve.
            DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(Locale.getDefault())
                .withZone(if (timeZone != null) ZoneId.of(timeZone) else ZoneId.systemDefault()).format(it)
        } ?: MISSING

    /** "17:00 - 18:00": both ends of the interval in the device zone. */
    fun formatPickupInterval(context: Context, interval: PickupInterval): String =
        formatInterval(interval, ZoneId.systemDefault(), timePattern(context), Locale.getDefault())

    /** Same as [formatPickupInterval]. */
    fun formatPickupTime(context: Context, interval: PickupInterval): String =
        formatPickupInterval(context, interval)

    /**
     * The time to collect an order: the time of day when it falls today or tomorrow (the caller
     * puts the day label before it), else date and time, since no day label is given then.
     */
    fun formatCollectTime(context: Context, iso: String?): String {
        // Parses once for the millis and returns "-" early, so the branches below never see a
        // missing instant.
        val millis = parseInstant(iso)?.toEpochMilli() ?: return MISSING
        // Today or tomorrow by the device's calendar. For example, tomorrow at 09:00 gives only
        // the time, and the caller puts the day label before it.
        return if (isTodayOrTomorrow(iso)) {
            formatTimeWithContext(context, iso)
        } else {
            // Any other day, past ones included, gets the date and the time from DateUtils in the
            // device zone, with an abbreviated month. The exact order and punctuation follow the
            // locale.
            DateUtils.formatDateTime(
                context,
                millis,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_ABBREV_MONTH
            )
        }
    }

    // ---- dates ----

    private fun formatDateFlags(context: Context, iso: String?, flags: Int): String =
        parseInstant(iso)?.let { DateUtils.formatDateTime(context, it.toEpochMilli(), flags) } ?: MISSING

    /**
     * Weekday and month are abbreviated, and FORMAT_SHOW_YEAR is not set, so DateUtils shows the
     * year only for dates outside the current year.
     */
    private const val WEEKDAY_AND_DATE = DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or
        DateUtils.FORMAT_ABBREV_WEEKDAY or DateUtils.FORMAT_ABBREV_MONTH

    /** Weekday and date of the instant, e.g. "Wed, 1 May"; "-" when missing. */
    fun formatDate(context: Context, iso: String?): String = formatDateFlags(context, iso, WEEKDAY_AND_DATE)

    /** Weekday and date of a date in the device zone, e.g. "Wed, 1 May"; "-" when null. */
    fun formatDate(date: Date?): String {
        // Null maps to "-", the same as the ISO-string formatters.
        if (date == null) return MISSING
        // getBestDateTimePattern orders and punctuates weekday, day and abbreviated month for the
        // locale, such as "EEE, d MMM" in one locale and "EEE, MMM d" in another.
        val pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEdMMM")
        // SimpleDateFormat formats in the device's default zone, so the day shown is the
        // device-local one.
        return java.text.SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }

    /** The day of a pickup that is neither today nor tomorrow, e.g. "Wed, 1 May". */
    fun formatDay(context: Context, iso: String?): String = formatDateFlags(context, iso, WEEKDAY_AND_DATE)

    /** The date of an order's pickup, e.g. "Wed, 1 May". */
    fun formatPickupDate(context: Context, iso: String?): String = formatDateFlags(context, iso, WEEKDAY_AND_DATE)

    /** The date an order was collected, with the year, e.g. "1 May 2024". */
    fun formatCollectDate(context: Context, iso: String?): String =
        formatDateFlags(context, iso, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)

    /**
     * The purchase date as a numeric date with the year; "-" when missing. Throws ParseException
     * when the time is present but cannot be read (callers then show it raw).
     */
    fun formatPurchaseDate(context: Context, iso: String?): String {
        // Only null or blank text returns "-". Any other text must parse or the call throws.
        if (iso.isNullOrBlank()) return MISSING
        // Unlike the other formatters, unreadable text throws here instead of returning "-", so
        // callers can tell it apart from a missing time.
        val instant = parseInstant(iso) ?: throw ParseException("Unreadable time: $iso", 0)
        // FORMAT_NUMERIC_DATE with the year gives an all-digit date whose field order follows the
        // locale, such as 5/1/2024 or 01/05/2024.
        return DateUtils.formatDateTime(
            context,
            instant.toEpochMilli(),
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NUMERIC_DATE
        )
    }

    /** The month's name and the year, e.g. "May 2024"; [month] is 1-12. */
    fun formatMonthYear(month: Int, year: Int): String =
        DateTimeFormatter.ofPattern("LLLL yyyy", Locale.getDefault()).format(YearMonth.of(year, month))

    // ---- pickup texts ----

    /**
     * The day label of a pickup: "Today", "Tomorrow" or its weekday and date. Null when the
     * interval cannot be shown: the item is inactive today or an end of the interval is missing.
     */
    private fun pickupDay(context: Context, interval: PickupInterval, itemState: ItemState?): String? {
        // Any of these makes the card read "Closed": the item is inactive today, or either end of
        // the interval is missing. The end is checked even though only the start chooses the
        // label.
        if (itemState == ItemState.INACTIVE_TODAY || isUnset(interval.intervalStart) || isUnset(interval.intervalEnd)) {
            return null
        }
        // The label depends on the interval's start alone, in the device zone. A start tomorrow at
        // 09:00 gives the tomorrow label even if the end falls the day after.
        return when {
            isToday(interval.intervalStart) -> context.getString(R.string.generic_collection_time_label_today)
            isTomorrow(interval.intervalStart) -> context.getString(R.string.generic_collection_time_label_tomorrow)
            else -> formatDay(context, interval.intervalStart)
        }
    }

    /**
     * The pickup line of an item card: "Closed" when the item is inactive today or the interval
     * is incomplete; "Today 17:00 - 18:00" or "Tomorrow 17:00 - 18:00"; for a later day its weekday
     * and date, followed by the interval only when [withIntervals] is set.
     */
    fun formatPickupTime(
        context: Context,
        interval: PickupInterval,
        itemState: ItemState?,
        withIntervals: Boolean
    ): String = buildPickupText(context, interval, itemState, withIntervals).toString()

    /** Same as the four-argument [formatPickupTime]. */
    fun formatPickupInterval(
        context: Context,
        interval: PickupInterval,
        itemState: ItemState?,
        withIntervals: Boolean
    ): String = formatPickupTime(context, interval, itemState, withIntervals)

    /** Same as the four-argument [formatPickupTime]. */
    fun getPickupStatusText(
        context: Context,
        interval: PickupInterval,
        itemState: ItemState?,
        withIntervals: Boolean
    ): String = formatPickupTime(context, interval, itemState, withIntervals)

    /** The pickup line for screen readers; same text as the four-argument [formatPickupTime]. */
    fun formatPickupSpoken(
        context: Context,
        interval: PickupInterval,
        itemState: ItemState?,
        withIntervals: Boolean
    ): String = formatPickupTime(context, interval, itemState, withIntervals)

    /**
     * The pickup line of the four-argument [formatPickupTime] with the day label in bold.
     */
    fun buildPickupText(
        context: Context,
        interval: PickupInterval,
        itemState: ItemState?,
        withIntervals: Boolean
    ): SpannableStringBuilder {
        // A null day means the closed text, without bold and without times.
        val day = pickupDay(context, interval, itemState)
            ?: return SpannableStringBuilder(context.getString(R.string.store_item_label_closed))
        // Today and tomorrow always get their times appended; later days get them only when
        // withIntervals is set.
        val todayOrTomorrow = isTodayOrTomorrow(interval.intervalStart)
        val builder = SpannableStringBuilder(day)
        // Bolds exactly the label's characters. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended after
        // the label from taking on the bold.
        builder.setSpan(StyleSpan(Typeface.BOLD), 0, day.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (todayOrTomorrow || withIntervals) {
            // Appends, for example, " 17:00 - 18:00" to give "Tomorrow 17:00 - 18:00". The times
            // follow the 12/24-hour setting through formatPickupInterval, and a missing end would
            // read "-".
            builder.append(' ').append(formatPickupInterval(context, interval))
        }
        return builder
    }
}
