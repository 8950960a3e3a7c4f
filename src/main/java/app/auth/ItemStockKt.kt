package app.auth

import com.app.tgtg.model.remote.item.response.Item

/** The same as hasStock(item), for calls made on the item. */
fun Item.hasStock(): Boolean = hasStock(this)
