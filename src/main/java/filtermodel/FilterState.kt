/*
 * Holds every browse filter in one mutable object that screens change in place and pass on as a
 * Parcelable or as kotlinx JSON. Its checks only read the fields. hasActiveFilters combines the
 * narrowing choices, and the time part counts only when TimeRange is not the whole day. Without an
 * equals override, == compares instances.
 */
package filtermodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The discover/browse filters: what the filters bottom sheet edits, LatestValueHolder holds
 * (applied and pending) and AppConfig stores per user as JSON (loadFilter/saveFilter).
 * The sets are changed in place by the sheet's toggles; an empty set means "any".
 */
@Parcelize
@Serializable
class FilterState(
    /** Set when the filters were just replaced (e.g. from a deep link), so the browse screen skips its reset once. */
    var isPendingReset: Boolean = false,
    var sortOrder: SortOrder = SortOrder.RELEVANCE,
    var hideSoldOut: Boolean = false,
    val days: MutableSet<CollectionDay> = linkedSetOf(),
    var timeRange: TimeRange = TimeRange(),
    val categories: MutableSet<ItemDisplayKind> = linkedSetOf(),
    val dietTypes: MutableSet<DietType> = linkedSetOf(),
    var searchString: String? = null,
    /** The screen the filters were last applied from. */
    var source: String? = null,
) : Parcelable {
    /**
     * A range from 0 to 24, the default, is no filter; a window such as 7 to 12 is one.
     */
    fun hasTimeFilter(): Boolean = !timeRange.isAllDay()

    /**
     * A search made only of spaces counts as none.
     */
    fun hasSearch(): Boolean = !searchString.isNullOrBlank()

    /** Any choice that narrows the results; the sort order and the search text do not count. */
    fun hasActiveFilters(): Boolean =
        hideSoldOut || days.isNotEmpty() || hasTimeFilter() || categories.isNotEmpty() || dietTypes.isNotEmpty()

    /** Shows the dot on the filter button. */
    val isActive: Boolean
        get() = hasActiveFilters()

    /** The chosen categories by name, as the screen events report them. */
    val selectedCategories: List<String>
        get() = categories.map { it.name }

    /**
     * Diet types by constant name, reported the same way as the categories.
     */
    val selectedDietTypes: List<String>
        get() = dietTypes.map { it.name }
}
