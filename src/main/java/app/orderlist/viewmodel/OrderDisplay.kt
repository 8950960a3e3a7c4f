package app.orderlist.viewmodel

import com.app.tgtg.model.remote.Order

/** "Name - Branch" of the order's store, or just the name when there is no branch. */
val Order.storeNameAndBranch: String?
    get() = if (storeBranch.isNullOrEmpty()) storeName else "$storeName - $storeBranch"

/**
 * The order's kind as the analytics events name item types: the order type when the server
 * sends one, else a bag of a store.
 */
fun Order.orderTypeMappedToItemTypeForTracking(): String = orderType ?: "MAGIC_BAG"
