/*
 * Shows one voucher's details, driven entirely by arguments read from the view model's saved
 * state. onCreate inflates the layout, makes seven views fully transparent, wires the toolbar and
 * button listeners, and then takes one of two paths. Either it binds a voucher object passed in
 * and starts a store-filter fetch, or it starts a fetch by voucher id. bindVoucher fills the
 * views, keeps the voucher in voucherDetails and fades the hidden views in one after another. Back
 * presses go through one registered callback, which is removed again in onDestroy.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.q_2 as q
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.auth.BottomNavDialog
import app.auth.TimeFormatter
import app.auth.loadImageWithFallback
import app.auth.setStatusBarColor
import navigation.navigateBack
import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.FilteredStore
import com.app.tgtg.model.remote.voucher.VoucherState
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.VoucherDetailBinding
import extensions.setClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.voucherdetail.BackClickListener
import base.BaseActivity as BaseVoucherActivity
import app.voucherdetail.FilterPopupShower
import app.voucherdetail.OnboardingClickListener
import app.voucherdetail.StoreFiltersFetch
import app.voucherdetail.TermsLinkClickListener
import app.voucherdetail.VoucherDetailsFetch
import app.voucherdetail.bannerColor
import app.voucherdetail.stateString
import app.voucherdetail.textColor

@AndroidEntryPoint
class VoucherDetailActivity :
    BaseVoucherActivity() {

    /**
     * Assigned at the start of onCreate, so calling bindVoucher before onCreate would throw an
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VoucherDetailBinding

    val viewModel: VoucherDetailViewModel by viewModels()

    /**
     * Public mutable state that this file never writes; voucherDetails below is set only by
     * bindVoucher.
     */
    var filteredStores: Array<FilteredStore>? = null
    var voucherDetails: VoucherDetails? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VoucherDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor(window, this, R.color.neutral_10)
        // The callback is a property initialised at construction, so it already exists here even
        // though it is declared further down.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // Hide the views until the voucher is bound and faded in
        val shouldShowButton: Boolean = viewModel.savedStateHandle["show_button"] ?: false
        // These seven views must stay in step with viewsToAnimate in bindVoucher; a view hidden
        // here but missing from that list would never become visible.
        binding.ivImage.alpha = 0f
        binding.tvVoucherTitle.alpha = 0f
        binding.tvStatusBanner.alpha = 0f
        binding.tvDescription.alpha = 0f
        binding.tvMealCount.alpha = 0f
        binding.tvMaxPrice.alpha = 0f
        binding.tvValidDate.alpha = 0f
        // A missing "show_button" key counts as false, which removes the button from the layout.
        binding.btnUseVoucher.visibility = if (shouldShowButton) View.VISIBLE else View.GONE

        // Setup toolbar
        binding.toolbar.tvToolbarTitle.setText(R.string.voucher_details_toolbar_title)
        binding.toolbar.ivToolbarBack.setClickListener(BackClickListener(this))

        // Set click listeners
        binding.tvViewAdditionalDetails.setClickListener(FilterPopupShower(this))
        binding.tvTermsLink.setClickListener(TermsLinkClickListener(this))
        binding.btnUseVoucher.setClickListener(OnboardingClickListener(this))

        // Load voucher details
        if (viewModel.savedStateHandle.get<String>("voucher_id") == null && viewModel.savedStateHandle.get<VoucherDetails>("voucher") != null) {
            // Use passed voucher object
            bindVoucher(viewModel.savedStateHandle.get<VoucherDetails>("voucher")!!)
            // This branch runs only when "voucher_id" is absent; if both keys are present, the id
            // wins and the passed object is ignored.
            val voucher = viewModel.savedStateHandle.get<VoucherDetails>("voucher")!!
            lifecycleScope.launch(Dispatchers.Main) {
                StoreFiltersFetch(
                    this@VoucherDetailActivity,
                    voucher
                ).fetch()
            }

        } else {
            // Fetch voucher by ID
            val voucherId = viewModel.savedStateHandle.get<String>("voucher_id")!!
            // If neither "voucher_id" nor "voucher" is in saved state, the non-null assertion
            // above throws before this launch. The job is bound to lifecycleScope, so it is
            // cancelled when the activity is destroyed.
            lifecycleScope.launch(Dispatchers.Main) { VoucherDetailsFetch(this@VoucherDetailActivity, voucherId).fetch() }
        }

        // A missing "show_toolbar" key also defaults to false; padding then goes on the content
        // root instead of the toolbar.
        val shouldShowToolbar: Boolean = viewModel.savedStateHandle["show_toolbar"] ?: false
        if (shouldShowToolbar)
            applyPaddingToView(binding.toolbar.toolbarContainer)
        else {
            binding.toolbar.toolbarContainer.visibility = View.GONE
            val content: View = requireViewById(android.R.id.content)
            applyPaddingToView(content, content)
        }
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val isFromOnboarding: Boolean = viewModel.savedStateHandle["IS_ONBOARDING"] ?: false
            if (isFromOnboarding) {
                BottomNavDialog(this@VoucherDetailActivity).apply {
                    action = BottomNavDialog.Action.FORCE_SHOW_DISCOVER
                    clearStack = true
                }.start()
                // Returning here makes sure only one navigation happens, the dialog rather than
                // navigateBack.
                return
            }
            navigateBack(this@VoucherDetailActivity)
        }
    }

    /**
     * Safe to call more than once, since every call overwrites the texts and restarts the fade-in.
     */
    fun bindVoucher(voucher: VoucherDetails) {
        voucherDetails = voucher
        if (voucher.logo != null)
            loadImageWithFallback(voucher.logo, binding.ivImage)

        // Voucher title
        binding.tvVoucherTitle.text = voucher.name ?: ""

        // Status banner
        voucher.state?.let { state ->
            with(binding.tvStatusBanner) {
                // Only PENDING passes an argument to its string: the formatted validFrom. A null
                // state leaves the banner's text and colours unset, though it still fades in.
                if (state == VoucherState.PENDING) {
                    text = resources.getString(
                        state.stateString,
                        formatDate(voucher.validFrom)
                    )
                } else {
                    setText(state.stateString)
                }
                setBackgroundResource(state.bannerColor)
                setTextColor(ContextCompat.getColor(this@VoucherDetailActivity, state.textColor))
            }
        }

        // Description

        binding.tvDescription.text = voucher.shortDescription ?: ""

        // Meal count
        binding.tvMealCount.text = resources.getQuantityString(
            R.plurals.voucher_details_number_of_meals,
            voucher.itemsLeft,
            voucher.itemsLeft
        )

        // Max price
        voucher.maxItemPrice?.let {
            // When maxItemPrice is null, tvMaxPrice keeps whatever text it had.
            binding.tvMaxPrice.text = q.N(it, 1)
        }

        // Valid until date
        binding.tvValidDate.text = formatDate(voucher.validTo)

        // Animation

        val viewsToAnimate = listOf(
            binding.ivImage,
            binding.tvVoucherTitle,
            binding.tvStatusBanner,
            binding.tvDescription,
            binding.tvMealCount,
            binding.tvMaxPrice,
            binding.tvValidDate
        )

        // Each view starts (index + 3) * 50 ms after the call. The image starts at 150 ms and
        // tvValidDate, at index 6, starts at 450 ms; with 200 ms each, the whole sequence ends at
        // 650 ms.
        viewsToAnimate.forEachIndexed { index, view ->
            view
                .animate()
                .alpha(1f)
                .setDuration(200)
                .setStartDelay(((index + 3) * 50).toLong())
                .start()
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Leaving the screen releases the back press callback.
        onBackPressedCallback.remove()
    }

    /**
     * A null input gives "", and a parse result of 0 gives "-". Any other value is shown with its
     * date, year and time, using the device's locale.
     */
    fun formatDate(dateIso: String?): String {
        return if (dateIso == null) ""
        else TimeFormatter.parseToMillis(dateIso).let { millis ->
            if (millis != 0L) {
                DateUtils.formatDateTime(
                    this,
                    millis,
                    DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
                )
            } else "-"
        }
    }

    companion object {
        const val INDEX_START = 0
    }
}
