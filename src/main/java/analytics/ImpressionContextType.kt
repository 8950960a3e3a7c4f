/*
 * Lists the impression contexts; kotlinx serialization encodes each one by its constant name.
 */
package analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name keeps the type's serial descriptor independent of this package.
 */
@Serializable
@SerialName("com.app.tgtg.services.analytics.ImpressionContextType")
public enum class ImpressionContextType {
    DISCOVER,
    LIST,
    MAP,
    FAVORITE_LIST,
    DETAIL,
    BUCKET,
    DELIVERY_LIST,
    SEARCH_LIST
}
