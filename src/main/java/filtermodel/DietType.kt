/*
 * Serialized by constant name, like the other filter enums, so the names are part of the stored
 * filters.
 */
package filtermodel

import kotlinx.serialization.Serializable

/** The diet types of the filters sheet; none chosen means no diet restriction. */
@Serializable
enum class DietType {
    VEGETARIAN,
    VEGAN,
}
