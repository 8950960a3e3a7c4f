/*
 * Shows unlocked stores in a RecyclerView driven by SolbeNiaViewModel. onCreate inflates the
 * binding, installs the back handler and sets up views, adapter and observers. It shows a short
 * confirmation toast when started with SHOW_UNLOCK_SUCCESS, then asks the view model for the
 * unlocked stores. The view model's LiveData streams reach the UI through the observer classes.
 * storesLiveData is observed twice: once by StoreListObserver and once to hide the loading view. A
 * RESULT_OK from an activity started through resultLauncher reloads the list, and adapter clicks
 * either open a store or ask before removing it.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.databinding.HiddenStoresViewBinding
import solbenia.BackClickHandler
import base.BaseActivity
import solbenia.SolbeNiaAdapter
import solbenia.NavigationObserver
import solbenia.StoreListObserver
import solbenia.StoreModeObserver
import solbenia.UnlockClickHandler
import extensions.setOnClickAction
import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.navigation.ActivityNavigator
import solbenia.DeleteItemAction
import dialogs.MessageToast
import navigation.navigateBack
import app.auth.setStatusBarColor

class SolbeNiaActivity : BaseActivity() {
    lateinit var binding: HiddenStoresViewBinding
    lateinit var adapter: SolbeNiaAdapter
    private lateinit var layoutManager: ItemLayoutManager
    val viewModel: SolbeNiaViewModel by viewModels()
    /**
     * Registered in a property initializer so that registration happens before the activity is
     * started, as the Activity Result API requires.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        // A store unlocked on the unlock screen is loaded into the list.
        { result -> if (result.resultCode == Activity.RESULT_OK) viewModel.getUnlockedStores() }
    )
    /**
     * Enabled from the start, so the system back gesture always leaves this screen without
     * animation.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateBack(this@SolbeNiaActivity, noAnimation = true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HiddenStoresViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor(window, this, R.color.neutral_10)

        // Added without a lifecycle owner, so it stays registered until onDestroy removes it.
        onBackPressedDispatcher.addCallback(backCallback)

        setUpViews()
        setupAdapter()
        setupObservers()

        // The extra defaults to false, so a plain launch shows no toast.
        if (intent.getBooleanExtra("SHOW_UNLOCK_SUCCESS", false)) {

            MessageToast(this).apply {
                setText(R.string.hidden_stores_unlock_succes_message)
                duration = 600L
                show()
            }
        }

        observeUnlockedStores()
        viewModel.getUnlockedStores()
    }

    private fun setUpViews() = with(binding) {
        toolbar.title.setText(R.string.hidden_stores_toolbar_title)
        // Only the loading view shows until the view model delivers stores.
        loadingView.visibility = View.VISIBLE
        noItems.visibility = View.GONE

        btnUnlockStore.apply {
            visibility = View.GONE
            setOnClickAction(UnlockClickHandler(this@SolbeNiaActivity))
        }

        toolbar.ivToolbarBack.setOnClickAction(BackClickHandler(this@SolbeNiaActivity))
    }

    private fun setupAdapter() {
        adapter = SolbeNiaAdapter(this@SolbeNiaActivity).apply {
            // Opens the store by the id nested in the item's store.
            onUnlockClick = { item -> ActivityNavigator.openStore(this@SolbeNiaActivity, item.store.store_id) }
            onEditClick = { item -> confirmRemove(item) }
            // The edit button stays visible only while the adapter holds at least one item.
            onListChanged = { binding.toolbar.editButton.isVisible = items.isNotEmpty() }
        }

        // Inside with, a bare adapter or layoutManager refers to the RecyclerView's own property,
        // so the activity's fields need the explicit this@SolbeNiaActivity qualifier.
        with(binding.itemList) {
            adapter = this@SolbeNiaActivity.adapter
            this@SolbeNiaActivity.layoutManager = ItemLayoutManager(this@SolbeNiaActivity)
            isVisible = false
            adapter = this.adapter
            this.layoutManager = this@SolbeNiaActivity.layoutManager

            addItemDecoration(SpacingItemDecoration())
            itemAnimator = DefaultItemAnimator()
        }

        binding.toolbar.editButton.apply {
            visibility = View.GONE
            setImageResource(R.drawable.ic_pen_light_icon)
            setOnClickListener {
                // Toggles between showing (0) and editing (1); any other mode switches to 0.
                val selection = viewModel.selectionMode.value
                selection.value = if (selection.value == 0) 1 else 0
            }
        }
    }

    private fun setupObservers() {
        with(binding) {
            // Inside with, this is the binding, and inside run, this is the observer that observe
            // registers against the activity's lifecycle.
            StoreModeObserver(this, this@SolbeNiaActivity).run {
                viewModel.unlockedCount.observe(this@SolbeNiaActivity, this)
            }

            StoreListObserver(binding, this@SolbeNiaActivity).run {
                viewModel.storesLiveData.observe(this@SolbeNiaActivity, this)
            }
            NavigationObserver(this@SolbeNiaActivity).run {
                viewModel.requestGate.observe(this@SolbeNiaActivity, this)
            }
        }
    }

    /** The loading view goes once the stores have been loaded. */
    private fun observeUnlockedStores() {
        // Any emission hides it, an empty list included.
        viewModel.storesLiveData.observe(this) { binding.loadingView.visibility = View.GONE }
    }

    /** Asks before a store is removed from the unlocked ones. */
    private fun confirmRemove(item: com.app.tgtg.model.remote.item.response.Item) {
        // Yes runs DeleteItemAction for the item, while no has a null listener, so the dialog only
        // dismisses.
        AlertDialog.Builder(this)
            .setMessage(R.string.hidden_stores_remove_popup)
            .setPositiveButton(R.string.hidden_stores_remove_popup_yes) { _, _ -> DeleteItemAction(this, item).invoke() }
            .setNegativeButton(R.string.hidden_stores_remove_popup_no, null)
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        backCallback.remove()
    }


    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * getItemOffsets works in pixels, so this gap is 20 raw pixels and varies with screen
         * density. Every item gets it below, the last one included.
         */
        private val bottomSpacing = 20
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.bottom = bottomSpacing
        }
    }
}
