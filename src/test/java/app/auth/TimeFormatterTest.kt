package app.auth

import com.app.tgtg.model.remote.item.PickupInterval
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Instant
import java.time.ZoneId
import java.util.Locale

class TimeFormatterTest {

    private val copenhagen = ZoneId.of("Europe/Copenhagen")
    private val newYork = ZoneId.of("America/New_York")

    @Test
    fun dayDecisionsFollowTheZoneNotUtc() {
        // 20:00 UTC on 1 May: evening of 1 May in Copenhagen, afternoon of 1 May in New York.
        val now = Instant.parse("2024-05-01T20:00:00Z")
        // 23:30 UTC is already 2 May in Copenhagen (UTC+2) but still 1 May in New York (UTC-4).
        val lateStart = "2024-05-01T23:30:00Z"
        assertEquals(1L, TimeFormatter.daysFromToday(lateStart, now, copenhagen))
        assertEquals(0L, TimeFormatter.daysFromToday(lateStart, now, newYork))
        // 03:00 UTC on 2 May is the night before in New York: still today there.
        assertEquals(0L, TimeFormatter.daysFromToday("2024-05-02T03:00:00Z", now, newYork))
        // Two days on, and yesterday.
        assertEquals(2L, TimeFormatter.daysFromToday("2024-05-03T10:00:00Z", now, copenhagen))
        assertEquals(-1L, TimeFormatter.daysFromToday("2024-04-30T10:00:00Z", now, copenhagen))
        // Offsets and fractions are read too; missing or unreadable times give no day.
        assertEquals(1L, TimeFormatter.daysFromToday("2024-05-02T01:30:00.250+02:00", now, copenhagen))
        assertNull(TimeFormatter.daysFromToday(null, now, copenhagen))
        assertNull(TimeFormatter.daysFromToday("tomorrow", now, copenhagen))
    }

    @Test
    fun pastAndFutureCompareInstants() {
        val now = Instant.parse("2024-05-01T17:00:00Z")
        assertTrue(TimeFormatter.isInPast("2024-05-01T16:59:59Z", now))
        assertFalse(TimeFormatter.isInFuture("2024-05-01T16:59:59Z", now))
        // The same instant written with an offset is neither past nor future.
        assertFalse(TimeFormatter.isInPast("2024-05-01T19:00:00+02:00", now))
        assertFalse(TimeFormatter.isInFuture("2024-05-01T19:00:00+02:00", now))
        assertTrue(TimeFormatter.isInFuture("2024-05-01T17:00:01Z", now))
        // A missing start is neither.
        assertFalse(TimeFormatter.isInPast(null, now))
        assertFalse(TimeFormatter.isInFuture("", now))
        assertEquals(0L, TimeFormatter.parseToMillis(null))
        assertEquals(1714582800000L, TimeFormatter.parseToMillis("2024-05-01T17:00:00Z"))
    }

    @Test
    fun intervalIsShownInTheGivenZone() {
        val interval = PickupInterval("2024-05-01T17:00:00Z", "2024-05-01T18:30:00Z")
        assertEquals("19:00 - 20:30", TimeFormatter.formatInterval(interval, copenhagen, "HH:mm", Locale.UK))
        assertEquals("1:00 PM - 2:30 PM", TimeFormatter.formatInterval(interval, newYork, "h:mm a", Locale.US))
        // A missing end reads "-".
        assertEquals(
            "19:00 - -",
            TimeFormatter.formatInterval(PickupInterval("2024-05-01T17:00:00Z", null), copenhagen, "HH:mm", Locale.UK)
        )
    }
}
