package com.app.tgtg.map.cluster

import app.map3.LatLng2
import com.app.tgtg.model.remote.item.response.Item

/** What the map shows a marker for: an item, at its store's location. */
typealias MapItem = Item

/** The store's location; 0.0, 0.0 when the store has none. */
val MapItem.itemPosition: LatLng2
    get() = LatLng2(
        store.storeLocation?.location?.latitude ?: 0.0,
        store.storeLocation?.location?.longitude ?: 0.0
    )
