/*
 * Checks that AppConfig saves and loads the applied filters per signed-in user in shared
 * preferences. The Before step binds AppConfig's three preference stores. signIn writes the
 * current user id and then runs AppConfig.logout before the next load. The test saves a full
 * filter for one user, checks that another user gets defaults, reloads the first user's filter,
 * and finally corrupts it.
 */
package config

import android.content.Context
import filtermodel.CollectionDay
import filtermodel.DietType
import filtermodel.FilterState
import filtermodel.ItemDisplayKind
import filtermodel.SortOrder
import filtermodel.TimeRange
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The applied filters are stored as JSON per user (key prefix) and come back as they were saved. */
@RunWith(RobolectricTestRunner::class)
class FilterStorageTest {

    @Before
    fun stores() {
        val app = RuntimeEnvironment.getApplication()
        AppConfig.settings = app.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE)
        AppConfig.usersettings = app.getSharedPreferences("TGTGp.PREF", Context.MODE_PRIVATE)
        AppConfig.appsettings = app.getSharedPreferences("TGTGas.PREF", Context.MODE_PRIVATE)
    }

    private fun signIn(userId: String) {
        AppConfig.settings.edit().putString("currentUserId", userId).commit()
        AppConfig.logout()
    }

    @Test
    fun savedFilterComesBackForItsUserOnly() {
        signIn("1001")
        // A user with nothing saved starts with no active filters.
        assertFalse(AppConfig.loadFilter().hasActiveFilters())

        // Every part of the filter is set to a value other than its default, so each part is
        // checked after the round trip.
        val state = FilterState(false, sortOrder = SortOrder.DISTANCE)
        state.hideSoldOut = true
        state.days.add(CollectionDay.TOMORROW)
        state.categories.add(ItemDisplayKind.BAKED_GOODS)
        state.dietTypes.add(DietType.VEGAN)
        // The range is set in hours, 8 and 12.5, and is loaded back as 08:00 - 12:30.
        TimeRange.updateRange(state.timeRange, listOf(8f, 12.5f))
        AppConfig.saveFilter(state)

        signIn("2002")
        val other = AppConfig.loadFilter()
        assertFalse(other.hasActiveFilters())
        // The other user also gets the default sort order, RELEVANCE, not the first user's
        // DISTANCE.
        assertEquals(SortOrder.RELEVANCE, other.sortOrder)

        signIn("1001")
        val loaded = AppConfig.loadFilter()
        assertTrue(loaded.hideSoldOut)
        assertEquals(SortOrder.DISTANCE, loaded.sortOrder)
        assertEquals(setOf(CollectionDay.TOMORROW), loaded.days)
        // Categories and diet types come back as lists of their names.
        assertEquals(listOf("BAKED_GOODS"), loaded.selectedCategories)
        assertEquals(listOf("VEGAN"), loaded.selectedDietTypes)
        assertTrue(loaded.hasTimeFilter())
        assertEquals("08:00 - 12:30", loaded.timeRange.toString())

        // A value that is not a stored filter gives the defaults.
        AppConfig.usersettings.edit().putString("1001_filter", "not json").commit()
        assertFalse(AppConfig.loadFilter().isActive)
    }
}
