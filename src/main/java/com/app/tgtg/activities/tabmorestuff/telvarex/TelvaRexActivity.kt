/*
 * Shows a horizontal, one-item-at-a-time list of entries that the view model fetches, with a fixed
 * total from the app config's impact figures and a title that depends on the current entry's
 * magicBagCount. onCreate wires three view model streams to handler objects that receive this
 * activity, builds the recycler, and only then marks loading and launches the fetch.
 * ItemMoveCallback steps move one position at a time, scrolling the list and refreshing the title
 * together. The back callback, the toolbar back button and the primary button all lead to
 * navigateHome.
 */
package com.app.tgtg.activities.tabmorestuff.telvarex

import android.os.Bundle
import androidx.activity.q_2
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import events.observeEvent
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import analytics.AnalyticsEvent
import navigation.navigateHome
import app.auth.setStatusBarColor
import app.databinding.RecyclerErrorBinding
import app.ui.LoadingPopup
import com.app.tgtg.R
import config.AppConfig
import kotlinx.coroutines.launch
import telvarex.ui.ErrorStateHandler
import telvarex.ui.ItemMoveCallback
import telvarex.ui.LoadingStateHandler
import telvarex.ui.TelvaRexAdapter
import base.BaseActivity as TelvaRexBaseActivity
import telvarex.ui.TelvaRexLoadedHandler
import telvarex.ui.TelvaRexScrollListener
import telvarex.ui.fetchListItems

class TelvaRexActivity : TelvaRexBaseActivity(), ItemMoveCallback {
  lateinit var binding: RecyclerErrorBinding

  internal lateinit var adapter: TelvaRexAdapter

  val viewModel by viewModels<TelvaRexViewModel>()

  /**
   * Created on first access; onDestroy hides it if it is still showing.
   */
  val helper by lazy {
    LoadingPopup(this)
  }

  /**
   * Enabled from construction, so a system back press goes home instead of finishing the activity;
   * onDestroy removes it.
   */
  val backPressedCallback =
    object :
      OnBackPressedCallback(
        true
      ) {
      override fun handleOnBackPressed() {
        navigateHome(this@TelvaRexActivity)
      }
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = RecyclerErrorBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setStatusBarColor(window, this, R.color.beige_10)
    onBackPressedDispatcher.addCallback(backPressedCallback)

    // The result and error streams use observeEvent while loading uses plain observe; each handler
    // gets this activity so it can update its views.
    viewModel.telvaRexResult.observeEvent(this, TelvaRexLoadedHandler(this))
    viewModel.loadingState.observe(this, LoadingStateHandler(this))
    viewModel.errorEvents.observeEvent(this, ErrorStateHandler(this))

    // onBackPressed routes through the back dispatcher, so this button also ends up in
    // backPressedCallback and navigateHome.
    binding.includedToolbar.backButton.setOnClickListener { onBackPressed() }
    binding.primaryButton.setOnClickListener { navigateHome(this) }
    binding.recyclerView.addOnScrollListener(TelvaRexScrollListener(this))

    binding.includedToolbar.titleText.text = getString(R.string.money_saved_toolbar_title)
    binding.includedBinding.totalText.text = getString(R.string.money_saved_total_savings)
    binding.includedBinding.iconView.setImageResource(R.drawable.gfx_dollar_bill_icon_small)
    // Read once at creation; the total is not refreshed while the screen stays open.
    binding.includedBinding.totalNumberText.text =
      q_2.N(AppConfig.getImpact().telvaRex, 1)

    adapter = TelvaRexAdapter(this)
    binding.recyclerView.apply {
      setHasFixedSize(false)
      // Horizontal with reverseLayout true, so position 0 sits at the end edge and higher indexes
      // extend toward the start; the same manager is also kept in the activity's layoutManager
      // field.
      layoutManager =
        LinearLayoutManager(
            this@TelvaRexActivity,
            LinearLayoutManager.HORIZONTAL,
            true
        )
            .also { this@TelvaRexActivity.layoutManager = it }
      // Makes scrolling settle on a single item, matching the one-step moves in onMoveUp and
      // onMoveDown.
      PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
      adapter = this@TelvaRexActivity.adapter
    }
    viewModel.apply {
      // Set before the fetch is launched so the loading handler sees the loading state first.
      loading.setValue(true)
      // Runs in viewModelScope, so the fetch survives the activity being recreated and is
      // cancelled only when the view model is cleared.
      viewModelScope.launch { fetchListItems() }
      analytics.logEvent(AnalyticsEvent.SCREEN_MONEY_SAVED)
    }
    reportFullyDrawn()
  }

  override fun onDestroy() {
    super.onDestroy()
    if (helper.isShowing) helper.hideLoading()
    backPressedCallback.remove()
  }

  /**
   * Assigned during onCreate when the recycler's manager is built; reading it earlier throws
   * because it is lateinit.
   */
  lateinit var layoutManager: LinearLayoutManager

  /**
   * Steps toward index 0 and does nothing at 0; for example, from 3 it scrolls to 2 and sets the
   * title for item 2.
   */
  override fun onMoveUp(currentPosition: Int) {
    if (currentPosition > 0) {
      if (adapter.items.size > currentPosition - 1) {
        binding.recyclerView.smoothScrollToPosition(currentPosition - 1)
        updateEstimateMessage(currentPosition - 1)
      }
    }
  }

  /**
   * Steps up only when the next index exists: with 5 items, 3 moves to 4, while 4 stays put.
   */
  override fun onMoveDown(currentPosition: Int) {
    if (adapter.items.size > currentPosition + 1) {
      binding.recyclerView.smoothScrollToPosition(currentPosition + 1)
      updateEstimateMessage(currentPosition + 1)
    }
  }

  /**
   * A magicBagCount of zero selects the no-savings message and any other count selects the
   * estimate message; negative positions are ignored, and callers must pass an index below
   * adapter.items.size.
   */
  fun updateEstimateMessage(currentPosition: Int) {
    if (currentPosition >= 0) {
      if (adapter.items[currentPosition].magicBagCount == 0) {
        val message = getString(R.string.money_saved_no_magic_saved)
        binding.titleText.text = message
      } else {
        val message = getString(R.string.money_saved_estimate_message)
        binding.titleText.text = message
      }
    }
  }

  companion object {
    const val INITIAL_POSITION = 0
  }
}
