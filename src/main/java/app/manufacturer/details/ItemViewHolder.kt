/*
 * Holder that bundles an optional item, its row binding and the callback for row actions.
 */
package app.manufacturer.details

import app.databinding.ManufacturerItemBinding
import com.app.tgtg.model.remote.item.response.Item

class ItemViewHolder(
    val item: Item?,
    val binding: ManufacturerItemBinding,
    val itemCallback: ItemActionListener
)
