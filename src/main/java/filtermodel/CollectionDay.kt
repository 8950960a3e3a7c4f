/*
 * kotlinx serialization writes each constant by its name, so these names are part of the stored
 * filters.
 */
package filtermodel

import kotlinx.serialization.Serializable

/** The pickup days the filters sheet offers; none chosen means any day. */
@Serializable
enum class CollectionDay {
    TODAY,
    TOMORROW,
}
