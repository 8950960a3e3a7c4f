/*
 * Each assignment to orderChanged calls every registered listener in order with the new id, even
 * when the id is unchanged.
 */
package app.orderview

import kotlin.properties.Delegates

internal object OrderEvents {
    val orderChangeListeners = arrayListOf<(String) -> Unit>()
    var orderChanged: String by Delegates.observable("") { _, _, orderId ->
        for (listener in orderChangeListeners) {
            listener(orderId)
        }
    }
}
