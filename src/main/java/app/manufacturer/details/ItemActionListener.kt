/*
 * Adapter callbacks: card taps call onItemClicked, explanation-row taps call onDataChanged.
 */
package app.manufacturer.details

import app.list.BaseItemCallback
import com.app.tgtg.model.remote.item.response.Item

interface ItemActionListener : BaseItemCallback {
    fun onItemClicked(item: Item?)
    fun onDataChanged()
}
