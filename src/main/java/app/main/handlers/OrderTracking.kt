package app.main.handlers

import com.app.tgtg.model.remote.Order

/**
 * The item type an order is tracked under, the same values items are tracked with: the order type
 * when the server sent one ("MANUFACTURER", "CHARITY", ...), else a plain bag.
 */
fun Order.orderTypeMappedToItemTypeForTracking(): String = orderType ?: "MAGIC_BAG"

/** The store's name followed by its branch, when it has one: "Bakery - Main Street". */
val Order.storeNameAndBranch: String
    get() = listOfNotNull(storeName, storeBranch?.takeIf { it.isNotBlank() }).joinToString(" - ")
