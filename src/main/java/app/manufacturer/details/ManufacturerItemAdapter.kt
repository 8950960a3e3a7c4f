/*
 * Shows a RecyclerView list of manufacturer items, choosing one of six row kinds by the view type
 * from getItemViewType: item cards, an explanation banner, a no-availability row, a sold-out
 * title, an NPS rating row and a loading row. onCreateViewHolder inflates a binding per type and
 * hands the shared ItemActionListener to the holder. onBindViewHolder casts the holder back to the
 * class made for that type and passes it the ListItem at the same position in items. The NPS row
 * takes no data from items; it reads npsItems, npsIndex and npsListener, which the owner sets on
 * the adapter before that row binds.
 */
package app.manufacturer.details

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.q_2
import app.auth.cancelImageLoad
import app.auth.getItemName
import app.auth.getItemStatusText
import app.auth.hasStock
import app.auth.loadImageWithPlaceholder
import app.auth.TimeFormatter
import androidx.core.content.ContextCompat as ContextColors
import app.databinding.LayoutBinding
import app.databinding.ManufacturerItemBinding
import app.databinding.MoreItemsBinding
import app.databinding.MnuListItemNoAvailabilityBinding as NoAvailabilityBinding
import app.databinding.NpsRatingBinding
import app.databinding.ProgressBarBinding as ProgressBinding
import androidx.databinding.DataBindingUtil
import app.list.BaseItemAdapter
import app.list.BaseItemAdapter.BaseViewHolder
import app.list.BaseItemAdapter.ExplanationHolderBase
import app.list.BaseItemAdapter.ItemHolderBase
import app.list.BaseItemAdapter.LoadingViewHolder
import app.list.BaseItemAdapter.NoAvailabilityHolderBase
import app.list.BaseItemAdapter.NpsHolderBase
import app.list.BaseItemAdapter.SoldOutTitleHolderBase
import listitems.ListItem
import app.nps.rating.NpsItem
import app.nps.rating.NpsRatingViewCallback
import androidx.core.content.ContextCompat as ContextDrawables
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.payment.Price

/**
 * items may be null; every bind then receives null data, and a card row hides itself.
 */
class ManufacturerItemAdapter constructor(
    private val itemChangedCallback: ItemActionListener,
    val items: ArrayList<ListItem<Item>>?
) : BaseItemAdapter(itemChangedCallback, items) {
    /**
     * Ratings for the NPS row; must be non-null by the time that row binds, because
     * onBindViewHolder dereferences it with !!.
     */
    var npsItems: ArrayList<NpsItem>? = null
    /**
     * Optional receiver of NPS events; it is wrapped in a DelegatingRatingListener on each bind,
     * so a null value just drops the events.
     */
    var npsListener: NpsRatingViewCallback? = null
    /**
     * Read only when the NPS row binds, so a change shows up the next time that row is rebound.
     */
    var npsIndex = 0
    /**
     * Switches on the same view type that picked the holder in onCreateViewHolder, so each cast
     * matches; a type with no branch binds nothing.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_ITEM -> {
                val viewHolder: ManufacturerViewHolder = holder as ManufacturerViewHolder
                viewHolder.bind(items?.get(position))
            }
            TYPE_EXPLANATION -> {
                val viewHolder: ExplanationViewHolder = holder as ExplanationViewHolder
                viewHolder.bind(items?.get(position))
            }
            TYPE_NO_AVAILABILITY -> {
                val viewHolder: NoAvailabilityViewHolder = holder as NoAvailabilityViewHolder
                viewHolder.bind(items?.get(position))
            }
            TYPE_SOLD_OUT_TITLE -> {
                val viewHolder: SoldOutTitleViewHolder = holder as SoldOutTitleViewHolder
                viewHolder.bind(items?.get(position))
            }
            TYPE_NPS -> {
                val viewHolder = holder as NpsViewHolder
                // A new DelegatingRatingListener is built on every bind, so whatever npsListener
                // holds at that moment is used.
                viewHolder.binding.ratingView.setRatings(
                    npsItems!!,
                    npsIndex,
                    DelegatingRatingListener(npsListener)
                )
            }
            // Type 0 is the loading row, whose holder only gets showLoading.
            0 -> holder.showLoading()
        }
    }

    /**
     * Any type not listed throws IllegalStateException. Item and explanation rows inflate without
     * a parent; the others inflate against parent with attachToRoot false, so they get the
     * RecyclerView's layout params without being added to it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        when {
            viewType == TYPE_ITEM -> ManufacturerViewHolder(
                ManufacturerItemBinding.inflate(LayoutInflater.from(parent.context)),
                itemChangedCallback
            )
            viewType == TYPE_EXPLANATION -> ExplanationViewHolder(
                LayoutBinding.inflate(LayoutInflater.from(parent.context)),
                itemChangedCallback
            )
            viewType == TYPE_NO_AVAILABILITY -> NoAvailabilityViewHolder(
                NoAvailabilityBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                itemChangedCallback
            )
            viewType == TYPE_SOLD_OUT_TITLE -> SoldOutTitleViewHolder(
                DataBindingUtil.inflate<MoreItemsBinding>(LayoutInflater.from(parent.context), R.layout.mnu_list_item_sold_out_title, parent, false),
                itemChangedCallback
            )
            viewType == TYPE_NPS -> NpsViewHolder(
                DataBindingUtil.inflate<NpsRatingBinding>(LayoutInflater.from(parent.context), R.layout.mnu_list_item_nps, parent, false),
                itemChangedCallback
            )
            viewType == 0 -> LoadingViewHolder(
                DataBindingUtil.inflate<ProgressBinding>(LayoutInflater.from(parent.context), R.layout.recycler_item_loading, parent, false)
            )
            else -> throw IllegalStateException("view not set")
        }

    /**
     * Card row for one item; it keeps the binding and callback so each bind can wrap them with the
     * item in an ItemViewHolder.
     */
    class ManufacturerViewHolder constructor(
        private val binding: ManufacturerItemBinding,
        private val itemChangedCallback: ItemActionListener
    ) : ItemHolderBase<Item>(binding, itemChangedCallback) {
        override fun bind(data: ListItem<Item>?) {
            // The rest of bind reads the binding, item and callback back from this ItemViewHolder,
            // and the click listener keeps it.
            val holder: ItemViewHolder = ItemViewHolder(data?.data, binding, itemChangedCallback)
            val currBinding: ManufacturerItemBinding = holder.binding
            val item: Item? = holder.item
            // A null ListItem or null data hides the whole card, so a recycled row shows nothing
            // stale.
            if (item != null) {
                currBinding.cardView.visibility = View.VISIBLE
                val url: String? = item.information.coverPicture.currentUrl
                // Any earlier load on this recycled view is cancelled first; a null cover URL is
                // passed on as an empty string.
                currBinding.ivStoreCoverImage.cancelImageLoad()
                loadImageWithPlaceholder(url ?: "", currBinding.ivStoreCoverImage)
                val context: Context = currBinding.root.context
                val name: String = getItemName(context, item)
                currBinding.valueText.text = name
                currBinding.valueText.visibility = View.VISIBLE
                val itemState: ItemState = item.itemState
                currBinding.titleText.visibility = View.VISIBLE
                // INACTIVE_TODAY shows the closed label; every other state fills the delivery text
                // with estimatedDelivery, which the safe calls turn into null when
                // manufacturerInformation is missing.
                val string = if (itemState == ItemState.INACTIVE_TODAY) {
                    context.getString(R.string.store_item_label_closed)
                } else {
                    String.format(
                        context.getString(R.string.mnu_delivery_in_x_days_v2),
                        item.information?.manufacturerInformation?.estimatedDelivery
                    )
                }
                currBinding.titleText.text = string
                val itemPrice: String =
                    q_2.N(item.information.displayPrice, 1)
                currBinding.centerText.text = itemPrice
                // The price colour follows stock: primary_30 when hasStock is true, neutral_60
                // when not.
                currBinding.centerText.setTextColor(
                    ContextColors.getColor(
                        context,
                        if (item.hasStock()) R.color.primary_30 else R.color.neutral_60
                    )
                )
                // states at ordinals 2..4 get the gray status badge
                when (item.itemState.ordinal) {
                    // Ordinals follow the declaration order of ItemState, so reordering its
                    // constants changes which states take this branch; here the status text comes
                    // from getItemStatusText with false, while every other ordinal gets the yellow
                    // badge and the limited edition label.
                    2, 3, 4 -> {
                        currBinding.actionsLayout.background =
                            ContextDrawables.getDrawable(context, R.drawable.item_view_status_gray)
                        currBinding.rightText.text = getItemStatusText(context, item, false)
                    }
                    else -> {
                        currBinding.actionsLayout.background = ContextDrawables.getDrawable(
                            context,
                            R.drawable.item_view_status_yellow_l_margin
                        )
                        currBinding.rightText.text =
                            context.getString(R.string.mnu_limited_edition)
                    }
                }
                // The struck-through value shows only when displayValue exists and its minorUnits
                // is non-zero; a value with minorUnits 0 is hidden like a missing one.
                if (item.information.displayValue != null && (item.information.displayValue as Price).minorUnits != 0) {
                    val string2: String? =
                        q_2.N(item.information.displayValue, 1)
                    currBinding.leftText.text = string2
                    currBinding.leftText.visibility = View.VISIBLE
                    currBinding.leftText.paintFlags =
                        currBinding.leftText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    // The view is hidden here and shown again above when a recycled holder binds
                    // an item with a value.
                    currBinding.leftText.visibility = View.GONE
                }
                // Out-of-stock items dim the image, info, header and subtitle to 0.4 alpha;
                // in-stock items set them back to 1, which recycled holders need.
                currBinding.ivStoreCoverImage.alpha = if (item.hasStock()) 1f else 0.4f
                currBinding.infoLayout.alpha = if (item.hasStock()) 1f else 0.4f
                val alpha = if (item.hasStock()) 1f else 0.4f
                currBinding.headerLayout.alpha = alpha
                currBinding.subtitleText.alpha = if (item.hasStock()) 1f else 0.4f
                // Spoken description: name, status text with true, pickup interval, q_2.L of
                // distance, sale price and regular value, each followed by "... ".
                currBinding.root.contentDescription =
                    "${getItemName(context, item)}... ${getItemStatusText(
                        context,
                        item,
                        true
                    )}... ${TimeFormatter.formatPickupInterval(
                        context,
                        item.pickupInterval,
                        item.itemState,
                        false
                    )}... ${q_2.L(item.distance)}... ${
                        String.format(
                            context.getString(R.string.voice_over_sale_price),
                            q_2.N(item.information.displayPrice, 1)
                        )
                    }... ${
                        String.format(
                            context.getString(R.string.voice_over_regular_value),
                            q_2.N(item.information.displayValue, 1)
                        )
                    }... "

                // The tap sends the item held by this bind's ItemViewHolder, and each rebind
                // replaces the listener with one for the new item.
                currBinding.cardView.setOnClickListener {
                    holder.itemCallback.onItemClicked(
                        holder.item
                    )
                }
            } else currBinding.cardView.visibility = View.GONE
        }

        /**
         * Left empty; in onBindViewHolder only type 0, which creates a LoadingViewHolder, calls
         * showLoading.
         */
        override fun showLoading() {
        }
    }

    /**
     * Banner row whose title joins two strings and whose tap calls onDataChanged.
     */
    class ExplanationViewHolder constructor(
        @JvmField val binding: LayoutBinding,
        val itemChangedCallback: ItemActionListener
    ) : ExplanationHolderBase<Item>(binding, itemChangedCallback) {
        /**
         * The ListItem is not read; the row's text comes from string resources alone.
         */
        override fun bind(data: ListItem<Item>?) {
            val txtBody = binding.root.resources.getString(R.string.mnu_item_about_header)
            val txtBold = binding.root.resources.getString(R.string.mnu_tooltip_body_v2)

            // The two strings are joined with a space, and characters 0 to 4 (end exclusive) are
            // bolded whatever the text says, so the joined text must be at least four characters
            // long or setSpan throws.
            val ss: Spannable = SpannableStringBuilder("$txtBody $txtBold")
            ss.setSpan(
                StyleSpan(Typeface.BOLD), 0, 4,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.titleView.text = ss
            // A tap anywhere in the row calls onDataChanged on the shared listener.
            binding.rootLayout.setOnClickListener {
                itemChangedCallback.onDataChanged()
            }
        }
    }

    class NoAvailabilityViewHolder constructor(
        binding: NoAvailabilityBinding,
        itemChangedCallback: ItemActionListener
    ) :
        NoAvailabilityHolderBase<Item>(binding, itemChangedCallback) {
        /**
         * Binds nothing per position; the ListItem passed in is ignored.
         */
        override fun bind(data: ListItem<Item>?) {}
    }

    class SoldOutTitleViewHolder constructor(
        binding: MoreItemsBinding,
        itemChangedCallback: ItemActionListener
    ) : SoldOutTitleHolderBase<Item>(binding, itemChangedCallback) {
        /**
         * Binds nothing per position; the ListItem passed in is ignored.
         */
        override fun bind(data: ListItem<Item>?) {}
    }

    /**
     * binding is public so that onBindViewHolder can reach ratingView and fill it, since this
     * class declares no bind of its own.
     */
    class NpsViewHolder constructor(
        @JvmField val binding: NpsRatingBinding,
        itemChangedCallback: ItemActionListener
    ) : NpsHolderBase<Item>(binding, itemChangedCallback)
}
