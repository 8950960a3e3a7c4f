/*
 * Shows month groups, each row with a month-year header, a saved-bags count and a nested vertical
 * list of that month's orders drawn by OrderListAdapter. The base adapter's item view type gets a
 * month row, type 0 gets a loading row, and any other type throws. The one click callback is
 * handed into every nested adapter. updateOrder edits orders in the shared monthItems list in
 * place and then asks for the month row to be rebound, which rebuilds its nested list from those
 * orders.
 */
package app.orderlist.viewmodel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.TimeFormatter
import app.databinding.ListHeaderBaseBinding
import app.databinding.ProgressBaseBinding
import app.ui.adapter.BaseItemAdapter
import listitems.ListItem
import com.app.tgtg.R
import com.app.tgtg.model.remote.MonthlyOrders
import com.app.tgtg.model.remote.order.OrderState

class MonthlyOrdersAdapter(
    private val itemChangedCallback: ItemClickCallback,
    private val monthItems: ArrayList<ListItem<MonthlyOrders>>
) : BaseItemAdapter<MonthlyOrders>(itemChangedCallback, monthItems) {

    class MonthViewHolder(
        val binding: ListHeaderBaseBinding,
        val itemClickedCallback: ItemClickCallback
    ) : BaseItemAdapter.ItemViewHolder<MonthlyOrders>(binding, itemClickedCallback) {

        /**
         * Rows without data are left untouched. Month and year must both be set, since each is
         * forced non-null before formatting.
         */
        override fun bind(item: ListItem<MonthlyOrders>?) {
            val monthItem = item?.data ?: return
            with(binding) {
                val header = monthItem
                subtitleText.text = TimeFormatter.formatMonthYear(
                        header.month!!,
                        header.year!!
                    )
                // count is passed as the format argument of the saved-bags string resource, so
                // that resource's text decides how the number appears.
                header.count.apply {
                    tvMagicBagsSaved.text = String.format(
                        tvMagicBagsSaved.context.getString(R.string.order_list_magic_bags_saved),
                        this
                    )
                }
                // Each bind builds a fresh OrderListAdapter over this month's orders and a fresh
                // vertical layout manager, so a reused holder never shows the previous month's
                // rows.
                recyclerView.apply {
                    setHasFixedSize(true)
                    adapter = OrderListAdapter(itemClickedCallback, header.orders)
                    layoutManager = LinearLayoutManager(
                        context,
                        RecyclerView.VERTICAL,
                        false
                    )
                }
            }
        }

        override fun onRecycle() {
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): BaseItemAdapter.BaseViewHolder<MonthlyOrders, *> {

        return if (type == itemViewType) {
            // Inflated with no parent, so the layout root's own layout params are not built
            // against the RecyclerView.
            val binding = ListHeaderBaseBinding.inflate(
                LayoutInflater.from(parent.context),
                null,
                false
            )

            MonthViewHolder(binding = binding, itemChangedCallback)
        } else if (type == 0) {
            val binding = ProgressBaseBinding.inflate(
                LayoutInflater.from(parent.context), null, false
            )
            BaseItemAdapter.LoadingViewHolder(binding)
        } else {
            throw IllegalStateException("view not set")
        }
    }

    companion object {

        /**
         * Finds every order whose orderId equals ruleID across all months. It sets the order's
         * state if orderState is given, and marks it rated with ruleRatingValue if that is given.
         * With both null the order is unchanged but its month is still notified. Each match
         * notifies its month position, so two matches in one month notify it twice. Example: a
         * match in month index 2 with rating 4 sets isRated true and overallRating 4, then calls
         * notifyItemChanged(2).
         */
        fun updateOrder(
            m: MonthlyOrdersAdapter,
            ruleID: String,
            ruleRatingValue: Int? = null,
            orderState: OrderState? = null
        ) {
            val orderList = m.monthItems
            if (orderList.isNotEmpty()) {
                for (monthIndex in orderList.indices) {
                    if (orderList[monthIndex].data != null) {
                        for (orderIndex in 0 until orderList[monthIndex].data?.orders?.size!!) {
                            val order = orderList[monthIndex].data?.orders?.get(orderIndex)
                            if (order != null) {
                                if (order.orderId == ruleID) {
                                    if (orderState != null) order.state =
                                        orderState
                                    if (ruleRatingValue != null) {
                                        order.isRated = true
                                        order.overallRating = ruleRatingValue
                                    }
                                    m.notifyItemChanged(monthIndex)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
