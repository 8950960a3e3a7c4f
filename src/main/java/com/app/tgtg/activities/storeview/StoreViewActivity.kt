/*
 * Shows one store, with its items in a list and its position on a map, driven by StoreViewModel's
 * storeInfo, loading and error LiveData. onCreate sets up the binding, system-bar margins, back
 * handling, the map controller and the list adapter, then subscribes to the view model before
 * starting loadStore. A loading flag of true shows a popup anchored to the root view, and false
 * hides it. The map view's lifecycle calls (resume, pause, low memory, saved state, release) are
 * passed on to the map controller's adapter.
 */
package com.app.tgtg.activities.storeview

import android.os.Bundle
import analytics.AnalyticsEvent
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.auth.BottomNavDialog
import app.auth.setStatusBarColor
import databinding.StoreViewBinding
import logging.Logger2
import base.BaseActivity as BaseStoreActivity
import app.zenmelix.StoreItemAdapter as StoreCoordinator
import map.MapController
import com.app.tgtg.model.remote.item.response.Item as StoreItem
import com.app.tgtg.model.remote.item.StoreInformation
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.hasStock
import app.ui.LoadingPopup
import util.addExtraMargins
import util.setOnClickListenerSafe
import com.app.tgtg.R
import kotlinx.coroutines.launch

class StoreViewActivity : BaseStoreActivity() {

    private val viewModel by viewModels<StoreViewModel>()

    private lateinit var binding: StoreViewBinding
    private var mapController: MapController? = null

    /**
     * Set only at the end of onCreate, so onAttachedToWindow never reads the lateinit binding
     * before it is inflated.
     */
    private var initialized = false
    private var windowListener: LoadingPopup? = null
    /**
     * Holds the last list given to the adapter, with in-stock items first.
     */
    private var itemList: ArrayList<StoreItem>? = null

    private var storeCoordinator: StoreCoordinator? = null

    /**
     * Enabled from the start, so it handles the system back press, and both toolbar back buttons
     * reach it through the dispatcher.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            with(this@StoreViewActivity) {
                // Nothing to go back to: open the discover tab instead
                if (isTaskRoot) {
                    BottomNavDialog(this).apply {
                        setDestination(BottomNavDialog.Destination.DISCOVER)
                        clearStack = true
                        start()
                    }
                }
                // Runs in both cases; when this was the task root, the discover screen has already
                // been started with its stack cleared.
                finish()
                overridePendingTransition(
                    R.anim.slide_in_from_left_to_right,
                    R.anim.slide_out_from_left_to_right
                )
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If loading is already true when the window attaches, the popup is shown here as well as
        // by onLoadingUpdated.
        if (initialized && viewModel.loading.value == true) {
            if (windowListener == null) {
                windowListener = LoadingPopup(this)
            }
            windowListener!!.showAtAnchor(binding.root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarColor(window, this, R.color.neutral_10)
        binding = StoreViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Keep the toolbar and list clear of the system bars
        addDisposable(marginEmitter.subscribe {
            binding.ibBackContainer.addExtraMargins(top = it.top)
            binding.storeViewToolbar.addExtraMargins(top = it.top)
            binding.rvItemList.addExtraMargins(bottom = it.bottom)
        })

        onBackPressedDispatcher.addCallback(backPressedCallback)

        binding.ibBack.setOnClickListenerSafe { onBackPressedDispatcher.onBackPressed() }
        binding.ivToolbarBack.setOnClickListenerSafe { onBackPressedDispatcher.onBackPressed() }

        mapController = MapController(this, savedInstanceState)

        storeCoordinator = StoreCoordinator(this, "Screen_Store")
        binding.rvItemList.layoutManager = LinearLayoutManager(this)
        binding.rvItemList.adapter = storeCoordinator

        with(viewModel) {
            observe(storeInfo, ::onStoreInfoUpdated)
            observe(loading, ::onLoadingUpdated)
            observe(error, ::onError)
        }

        // Observers are registered above, so values posted by loadStore below reach them.
        initialized = true

        val displayType = viewModel.savedStateHandle.get<String?>("displayType")
        val fillerType = viewModel.savedStateHandle.get<String?>("fillerType")

        Logger2.log("Display Type: $displayType , Filler Type: $fillerType")

        // loadStore sets LiveData values directly, so it runs in the view model's scope on the
        // main thread.
        viewModel.viewModelScope.launch { viewModel.loadStore() }

        viewModel.analytics.logEvent2(AnalyticsEvent.SCREEN_STORE)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The map's state is written into the bundle before super saves the rest.
        mapController?.mapViewAdapter?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mapController?.mapViewAdapter?.release()
        backPressedCallback.remove()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        windowListener?.hideLoading()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapController?.mapViewAdapter?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        mapController?.mapViewAdapter?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapController?.mapViewAdapter?.onResume()
        if (viewModel.storeInfo.value != null)
            // Logs the screen again when the user comes back to a store that is already shown.
            viewModel.analytics.logEvent2(AnalyticsEvent.SCREEN_STORE)
    }

    /**
     * Shows the store's items, those that can be bought first, and its pin on the map.
     */
    private fun onStoreInfoUpdated(store: StoreInformation) {
        val items = ArrayList(store.items)
        val inStock = items.filter { it.hasStock() }
        val soldOut = items.filterNot { it.hasStock() }
        // filter and filterNot keep the original order, so for A (in stock), B (sold out), C (in
        // stock) the list is A, C, B.
        itemList = ArrayList(inStock + soldOut)
        storeCoordinator?.let { adapter ->
            adapter.items.clear()
            adapter.items.addAll(itemList!!)
            // The index where sold-out items start: 2 in the example above. With nothing sold out
            // it is Int.MAX_VALUE, which no position can reach.
            adapter.soldOutSet = if (soldOut.isEmpty()) Int.MAX_VALUE else inStock.size
            adapter.notifyDataSetChanged()
        }
        // The map only moves when the store has a location.
        store.storeLocation?.location?.let { mapController?.showLocation(it) }
    }

    private fun onLoadingUpdated(loading: Boolean) {
        if (loading) {
            if (windowListener == null) {
                windowListener = LoadingPopup(this)
            }
            windowListener!!.showAtAnchor(binding.root)
        } else {
            windowListener?.hideLoading()
        }
    }

    /** A store that could not be loaded: the user is told, and a screen with nothing to show closes. */
    private fun onError(error: Boolean) {
        // loadStore posts false after a successful load, and that case is ignored here.
        if (!error) {
            return
        }
        Toast.makeText(this, R.string.generic_err_undefined_error, Toast.LENGTH_LONG).show()
        // If the store passed in is already shown, the screen stays open with it.
        if (viewModel.storeInfo.value == null) {
            finish()
        }
    }
}
