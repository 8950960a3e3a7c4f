/*
 * Shows one hidden-store row and switches it between an open mode and a delete mode. Setting item
 * fills the title and logo. setMode chooses which icon is visible and whether a click goes to
 * onShowConsumer or onDeleteConsumer. Both click paths read item when the tap happens, so a reused
 * view reports the item it holds at that moment. Nothing is reported before an item is set.
 */
package solbenia

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import callbacks.ValueConsumer
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import databinding.HiddenStoreListItemBinding
import app.auth.getItemName
import app.auth.loadImageWithFallback

@SuppressLint("ViewConstructor")
class HiddenStoreItemView(
    context: Context,
    val onShowConsumer: ValueConsumer<Item>,
    val onDeleteConsumer: ValueConsumer<Item>
) : LinearLayout(context) {
    companion object {
        const val DEFAULT_MODE = 0
    }

    public var binding: HiddenStoreListItemBinding

    init {
        // Inflating against this with attachToRoot false keeps the layout params from the XML, and
        // addView then attaches the view. binding must be assigned here because it has no other
        // initializer.
        LayoutInflater.from(context).inflate(R.layout.hidden_store_list_item, this, false).apply {
            addView(this)
            binding = HiddenStoreListItemBinding.bind(this)
        }
    }
    fun setSelectableBackground(selectable: Boolean) {
        if (selectable) {
            val outValue = TypedValue()
            getContext().getTheme()
                .resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            binding.container.setBackgroundResource(outValue.resourceId)
        } else {
            binding.container.setBackgroundResource(0)
        }
    }

    /**
     * Mode values other than 0 and 1 leave the row unchanged.
     */
    fun setMode(mode: Int) {
        when (mode) {
            0 -> {
                binding.ivOpen.visibility = View.VISIBLE
                binding.ivDelete.visibility = View.GONE
                setSelectableBackground(true)
                binding.root.setClickable(false)
                setOnClickListener { item?.let { onShowConsumer.accept(it) } }
            }

            1 -> {
                binding.ivDelete.visibility = View.VISIBLE
                binding.ivOpen.visibility = View.GONE
                setSelectableBackground(false)
                setOnClickListener(null)
                binding.root.setClickable(false)
                binding.ivDelete.setOnClickListener { item?.let { onDeleteConsumer.accept(it) } }
            }
        }
    }

    /**
     * For example, storeNameAndBranch "Bakery Centre" and item name "Magic Bag" give the title
     * "Bakery Centre (Magic Bag)". With no branch name, the title is only the item name.
     */
    var item: Item? = null
        set(item) {
            field = item
            val item2 = field
            val title = buildString {
                if (item2!!.store.storeNameAndBranch != null) {
                    this.append(item2.store.storeNameAndBranch + " (" + getItemName(context, item2) + ")")
                } else {
                    this.append(getItemName(context, item2))
                }
            }
            binding.tvTitle.text = title
            loadImageWithFallback(item2!!.store.logoPicture.currentUrl.orEmpty(), binding.ivStoreLogo)
        }
}
