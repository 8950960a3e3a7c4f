/*
 * Shows the user's orders as a paged list, with pull-to-refresh, a load-more footer and an error
 * view. onCreate binds the views by hand and hands each view-model LiveData to its handler class.
 * It then calls resetList and loadData to fetch the first page. Paging state (nextPage, pageCount,
 * hasLoaded, hasRequested) lives on the view model, and resetList clears it so the next loadData
 * acts as a first load. Tapping an order opens its screen through resultLauncher, and an OK result
 * runs the same reset-then-load pair.
 */
package com.app.tgtg.activities.tabmorestuff.orderList

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import events.observeEvent
import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import app.orderlist.viewmodel.fetchListItemsBody
import app.orderlist.viewmodel.orderTypeMappedToItemTypeForTracking
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import navigation.navigateBack
import app.auth.setStatusBarColor
import app.databinding.BottomNavBinding
import databinding.OrderListBinding
import app.databinding.ToolbarBinding
import base.BaseActivity as BaseOrderListActivity
import app.orderlist.viewmodel.ErrorHandler
import app.orderlist.viewmodel.ItemClickCallback
import app.orderlist.viewmodel.MonthlyOrdersAdapter
import app.orderlist.viewmodel.OrderListLoadedHandler
import app.orderlist.viewmodel.OrderListRefreshListener
import app.orderlist.viewmodel.OrderListScrollListener
import app.orderlist.viewmodel.RefreshStateHandler
import app.ui.LoadingPopup
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.model.remote.Order
import state.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import config.AppConfig as PreferencesHolder

/**
 * Implements ItemClickCallback so the adapter can call onOrderClicked. MainScope supplies the
 * launch used in loadData and is cancelled in onDestroy.
 */
class OrderListActivity : BaseOrderListActivity(), ItemClickCallback, CoroutineScope by MainScope() {
    val viewModel: OrderListViewModelNew by viewModels()
    /**
     * The popup is created on first access. The isShowing check in onDestroy counts as an access
     * and will create it if nothing has yet.
     */
    val helper by lazy { LoadingPopup(this) }
    lateinit var binding: OrderListBinding
    lateinit var adapter: MonthlyOrdersAdapter
    lateinit var layoutManager: LinearLayoutManager

    /**
     * registerForActivityResult has to run before the activity is started, and a property
     * initializer runs during construction, so this placement meets that rule.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // An order changed on its screen (cancelled, rated): the list is loaded again.
            if (result.resultCode == Activity.RESULT_OK) {
                // resetList runs first so that pageCount is null. loadData then shows the full
                // loading state instead of the load-more footer.
                resetList()
                loadData()
            }
        }

    /**
     * Enabled from the start, so the back gesture always leaves through navigateBack with a
     * transition.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateBack(this@OrderListActivity, withTransition = true)
        }
    }

    companion object {
        const val DEFAULT_PAGE = 0

        @JvmStatic
        fun finishRefresh(activity: OrderListActivity) {
            // Stops the swipe spinner and removes the load-more footer. loadData calls this when
            // starting the fetch throws.
            activity.binding.swipeRefreshLayout.isRefreshing = false
            activity.adapter.hideLoadingMore()
        }

        @JvmStatic
        fun showOrders(activity: OrderListActivity, state: ViewState?) {
            // Dismisses the loading popup, hides the list and passes the given state to errorView
            // for display.
            activity.helper.hideLoading()
            activity.binding.rvOrders.visibility = View.GONE
            activity.binding.errorView.visibility = View.VISIBLE
            activity.binding.errorView.showError(state)
        }
    }

    /**
     * Instance forms that delegate to the companion functions with this activity.
     */
    fun finishRefresh() = finishRefresh(this)

    fun showOrders(state: ViewState?) = showOrders(this, state)

    /** The next page, asked for when the list is scrolled to its end. */
    fun loadMoreItems() = loadData()

    /** The screen is ready: its views, observers and first load are in place. */
    private fun onSetupFinished() {
        // Marks the activity as fully drawn once setup ends. The first fetch has only been
        // launched at this point, not finished.
        reportFullyDrawn()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent. The root must be a ConstraintLayout, or the cast on the root
        // view below throws.
        val view = layoutInflater.inflate(R.layout.activity_order_list, null, false)
        // Each required child view must exist; a missing one is reported by its resource name
        val bottomNavView = ViewBindings.findChildViewById<View>(view, R.id.bottomNav)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bottomNav))
        // Included layouts are wrapped in their own binding classes before being passed to
        // OrderListBinding.
        val bottomNav = BottomNavBinding.bind(bottomNavView)
        val errorView = ViewBindings.findChildViewById(view, R.id.errorView) as GenericErrorView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.errorView))
        val rvOrders = ViewBindings.findChildViewById(view, R.id.rvOrders) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rvOrders))
        val swipeRefreshLayout = ViewBindings.findChildViewById(view, R.id.swipeRefreshLayout) as SwipeRefreshLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.swipeRefreshLayout))
        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        val toolbar = ToolbarBinding.bind(toolbarView)
        val root = view as ConstraintLayout
        binding = OrderListBinding(root, bottomNav, errorView, rvOrders, swipeRefreshLayout, toolbar)
        setContentView(root)
        window.setStatusBarColor(this, R.color.beige_10)
        // Registered without a lifecycle owner, so onDestroy removes it explicitly.
        onBackPressedDispatcher.addCallback(backPressedCallback)

        viewModel.ordersLiveData.observeEvent(this, OrderListLoadedHandler(this))
        // isLoadingLiveData is the same object as loadingLiveData, so the postValue(true) in
        // loadData reaches RefreshStateHandler.
        viewModel.isLoadingLiveData.observe(this, RefreshStateHandler(this))
        viewModel.errorLiveData.observeEvent(this, ErrorHandler(this, viewModel))

        // Routes through the dispatcher so the toolbar button runs the same callback as the system
        // back gesture.
        binding.toolbar.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.swipeRefreshLayout.setOnRefreshListener(OrderListRefreshListener(this))

        layoutManager = object : LinearLayoutManager(this) {
            // Children added without their own layout params fill the list's width and wrap their
            // height.
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }
        }
        binding.rvOrders.layoutManager = layoutManager
        binding.rvOrders.addOnScrollListener(OrderListScrollListener(this))

        // The title and total label depend on the showManufacturerItems user setting.
        if (viewModel.userRepository.getUserSettings().showManufacturerItems) {
            binding.toolbar.titleText.text = getString(R.string.mnu_order_bags_saved_title)
            binding.bottomNav.totalText.text = getString(R.string.mnu_order_list_order_count)
        } else {
            binding.toolbar.titleText.text = getString(R.string.order_list_toolbar_title_new)
            binding.bottomNav.totalText.text = getString(R.string.order_list_total)
        }
        binding.bottomNav.iconView.setImageResource(R.drawable.gfx_suprise_bag_icon_small)
        // The total comes from the stored impact count, not from the orders loaded into the list.
        binding.bottomNav.totalNumberText.text = PreferencesHolder.getImpact().magicBagCount.toString()

        // Starts with an empty list, which resetList later clears through adapter.items.
        adapter = MonthlyOrdersAdapter(this, arrayListOf())
        binding.rvOrders.setHasFixedSize(true)
        binding.rvOrders.adapter = adapter

        resetList()
        loadData()
        viewModel.tracker.trackScreen(AnalyticsEvent.SCREEN_ORDER_LIST)
        onSetupFinished()
    }

    override fun onOrderClicked(order: Order) {
        // Manufacturers_Item is true only when orderType equals "MANUFACTURER"; a null orderType
        // gives false.
        AnalyticsManager.instance.trackEvent(
            AnalyticsEvent.ACTION_SEE_ORDER, mapOf(
                "Source" to "Order_List",
                "Manufacturers_Item" to ("MANUFACTURER" == order.orderType),
                "Item_Type" to order.orderTypeMappedToItemTypeForTracking()
            )
        )
        val intent = Intent(this, OrderActivity::class.java)
        // The order screen receives the order id under the "ORDERID" key.
        intent.putExtra("ORDERID", order.orderId)
        if (resultLauncher != null) {
            resultLauncher.launch(intent)
        } else {
            startActivityForResult(intent, 333)
        }
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    override fun onDestroy() {
        // Cancels coroutines started by loadData. The fetch itself runs in viewModelScope and is
        // not cancelled here.
        cancel()
        super.onDestroy()
        // A loading popup still showing after destruction is dismissed.
        if (helper.isShowing) helper.hideLoading()
        backPressedCallback.remove()
    }

    /**
     * Scrolls to the top, empties the adapter and clears all paging fields, so the next loadData
     * behaves as the first one.
     */
    fun resetList() {
        binding.rvOrders.scrollToPosition(0)
        adapter.items!!.clear()
        adapter.notifyDataSetChanged()
        viewModel.nextPage = null
        viewModel.pageCount = null
        viewModel.hasLoaded = false
        viewModel.hasRequested = false
    }

    /**
     * Marks a request as made. When pageCount is already set, a later page is being fetched and
     * the footer shows. On a first load (pageCount null) no footer appears, and loading true is
     * posted instead.
     */
    fun loadData() {
        viewModel.hasRequested = true
        if (viewModel.pageCount != null) {
            adapter.showLoadingMore()
        }
        launch(Dispatchers.IO) {
            try {
                // postValue is used because this block runs on Dispatchers.IO, off the main
                // thread.
                if (viewModel.pageCount == null) viewModel.loadingLiveData.postValue(true)
                viewModel.viewModelScope.launch { viewModel.fetchListItemsBody() }
            } catch (t: Throwable) {
                finishRefresh(this@OrderListActivity)
            }
        }
    }
}
