/*
 * Map search input: center, bounds, result limit and offset, each nullable.
 */
package app.map

import com.app.tgtg.model.remote.item.LatLngInfo

class SearchParams(
    val center: LatLngInfo? = LatLngInfo(),
    val bounds: LatLngBounds2? = LatLngBounds2(),
    val limit: Int? = 0,
    val offset: Int? = 0
)
