/*
 * Serialized by name, and selectedCategories reports the same names, so a rename changes both the
 * stored filters and the reported values.
 */
package filtermodel

import kotlinx.serialization.Serializable

/** The food categories of the filters sheet; none chosen means every category. */
@Serializable
enum class ItemDisplayKind {
    MEAL,
    BAKED_GOODS,
    GROCERIES,
    OTHER,
}
