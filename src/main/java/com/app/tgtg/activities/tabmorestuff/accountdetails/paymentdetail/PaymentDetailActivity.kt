/*
 * Shows the user's payment setup on one screen: saved cards split into a current list and an
 * expired list, icons for the accepted payment types, and the active vouchers. onCreate builds the
 * adapters and then registers observers on four view-model LiveData streams. onResume asks the
 * view model for payment methods and vouchers, and the observers rebuild the lists from each
 * answer. A card delete starts in deleteCard. Its outcome arrives as a success flag and a row
 * position on events (saved list) or messages (expired list), and the matching observer removes
 * that row.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import utils.ApiUtils
import com.app.tgtg.listeners.ItemClickListener
import listeners.LambdaClickListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.voucher.Voucher
import com.app.tgtg.model.remote.voucher.VoucherState
import com.app.tgtg.util.NoScrollLayoutManager
import app.databinding.PaymentDetailBinding
import navigation.finishWithTransition
import app.auth.isNetworkConnected
import app.auth.setStatusBarColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listadapter.ItemAdapter
import app.paymentdetail.ui.DeleteCardActionHandler
import app.paymentdetail.ui.HiltPaymentDetailActivityBase
import app.paymentdetail.ui.PaymentTypeLayoutListener
import app.paymentdetail.ui.SavedCardItem
import app.paymentdetail.ui.VoucherClickHandler
import androidx.core.content.ContextCompat as ContextDrawables
import app.order.UserDataManager
import app.vouchers.VoucherItem
import app.checkout.payment.getIconResId
import app.paymentdetail.ui.runDeleteCard
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import app.ui.ConfirmPopupBuilder
import app.ui.PaymentOptionIconView
import widgets.SnackbarBuilder
import java.util.ArrayList

/**
 * The activity is its own MainScope coroutine scope, so a bare launch runs on the main thread
 * until onDestroy cancels it.
 */
class PaymentDetailActivity : HiltPaymentDetailActivityBase(), CoroutineScope by MainScope() {
    val viewModel by viewModels<PaymentDetailViewModel>()
    lateinit var binding: PaymentDetailBinding
    /**
     * Both card adapters stay null until onCreate creates them, so the observers use safe calls
     * and skip these lists before then.
     */
    private var savedMethodsAdapter: ItemAdapter<SavedCardItem>? = null
    private var expiredMethodsAdapter: ItemAdapter<SavedCardItem>? = null
    private val voucherAdapter = ItemAdapter<VoucherItem>()

    /**
     * Only two upper-cased error codes get a dialog, and any other string is ignored. Either
     * dialog calls onBackPressed when dismissed, and the callback registered in onCreate turns
     * that into finishWithTransition.
     */
    private val errorObserver = Observer<String> {
        if (it.uppercase() == "USER_COUNTRY_NOT_SUPPORTED") {
            ConfirmPopupBuilder(this).apply {
                setDescription(R.string.payment_methods_alert_dialog_country_not_supported_description)
                setPositiveText(android.R.string.ok)
                dismissAction = { onBackPressed() }
            }.show()
        } else if (it.uppercase() == "NO_PAYMENT_METHODS_AVAILABLE") {
            ConfirmPopupBuilder(this).apply {
                setDescription(R.string.payment_methods_alert_dialog_no_payment_available)
                setPositiveText(android.R.string.ok)
                dismissAction = { onBackPressed() }
            }.show()
        }
    }

    /**
     * Each emission rebuilds the card lists from scratch, so a refetch in onResume does not
     * duplicate rows. Only the two saved-card provider types enter the lists. For example, one
     * expired adyen saved card plus one adyenPaymentMethod gives one expired row, no current row
     * and one accepted-type icon.
     */
    private val paymentMethodsObserver = Observer<ArrayList<PaymentMethods>> { payments ->
        binding.scrollView.visibility = View.VISIBLE
        binding.loadingAnimation.visibility = View.GONE

        savedMethodsAdapter?.clear()
        expiredMethodsAdapter?.clear()
        payments.forEach { it ->
            if (it.providerType == "adyenSavedPaymentMethod" || it.providerType == "braintreeSavedPaymentMethod") {
                if (it.cardStatus == CardStatus.EXPIRED) {
                    expiredMethodsAdapter?.add(SavedCardItem(it))
                } else {
                    savedMethodsAdapter?.add(SavedCardItem(it))
                }
            }
        }
        // The expired section is visible only while at least one expired card is listed.
        binding.expiredLayout.visibility = if (expiredMethodsAdapter != null && expiredMethodsAdapter!!.itemCount >= 1) View.VISIBLE else View.GONE

        // When the list is empty, the icon row and clOtherMethods keep whatever state they had
        // before.
        if (payments.isNotEmpty()) {
            binding.llAcceptedPaymentTypes.removeAllViews()
            payments.forEach { payment ->
                if (payment.providerType == "adyenPaymentMethod") {
                    binding.llAcceptedPaymentTypes.addView(PaymentOptionIconView(payment.paymentType!!.getIconResId(), this))
                }
            }
            // With more than three icons, a layout listener gets the row, this activity and the
            // full payment list on the next global layout pass.
            if (binding.llAcceptedPaymentTypes.childCount > 3) {
                binding.llAcceptedPaymentTypes.viewTreeObserver.addOnGlobalLayoutListener(PaymentTypeLayoutListener(binding.llAcceptedPaymentTypes, this, payments))
            }
            binding.clOtherMethods.visibility = View.VISIBLE
        }
        // The voucher list's visibility depends on whether any payment method has the VOUCHER
        // type, not on the vouchers fetched separately.
        val hasVouchers = payments.isNotEmpty() && payments.any { payment ->
            payment.paymentType == PaymentType.VOUCHER
        }
        binding.rvActiveVouchers.visibility = if (hasVouchers) View.VISIBLE else View.GONE
        // Expired cards count as saved here too, so the add-card label stays hidden when only
        // expired cards exist.
        val dataAdded = payments.any { paymentMethod ->
            paymentMethod.providerType == "adyenSavedPaymentMethod" || paymentMethod.providerType == "braintreeSavedPaymentMethod"
        }
        setAddCardLabelVisible(!dataAdded)
    }

    /**
     * The first value of the pair is the success flag, and the second is the row position in the
     * current-cards list.
     */
    private val cardRemovedObserver = Observer<Pair<Boolean, Int>> { result ->
        if (result.first) {
            savedMethodsAdapter?.remove(result.second)
            // Only the current-cards list is checked here.
            setAddCardLabelVisible(savedMethodsAdapter?.count() == 0)
            SnackbarBuilder(this).apply {
                setText(R.string.payment_method_snack_card_removed)
                activity = this@PaymentDetailActivity
            }.show()
        } else {
            Toast.makeText(this, R.string.payment_methods_toast_unknown_error, Toast.LENGTH_SHORT).show()
        }
    }

    private val expiredCardRemovedObserver = Observer<Pair<Boolean, Int>> { result ->
        if (result.first) {
            expiredMethodsAdapter?.remove(result.second)
            setAddCardLabelVisible(expiredMethodsAdapter?.count() == 0)
            // The stored flag is set to true exactly when expired cards remain after removal.
            UserDataManager.getUserSettings().hasExpiredPaymentMethods = (expiredMethodsAdapter?.count() ?: 0) > 0
            SnackbarBuilder(this).apply {
                setText(R.string.payment_method_snack_card_removed)
                activity = this@PaymentDetailActivity
            }.show()
        } else {
            Toast.makeText(this, R.string.payment_methods_toast_unknown_error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The binding is inflated before anything reads it. The observers are registered last, after
     * both card adapters exist, so their safe calls reach real adapters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaymentDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        binding.toolbar.title.setText(R.string.payment_methods_toolbar_title)

        // One handler is shared by the saved and the expired card lists
        val deleteCardActionHandler = DeleteCardActionHandler(this)
        savedMethodsAdapter = ItemAdapter<SavedCardItem>().apply {
            addClickListener(deleteCardActionHandler)
        }
        binding.rvPaymentMethods.adapter = savedMethodsAdapter
        binding.rvPaymentMethods.layoutManager = NoScrollLayoutManager(this)

        expiredMethodsAdapter = ItemAdapter<SavedCardItem>().apply {
            addClickListener(deleteCardActionHandler)
        }
        binding.rvExpiredPaymentMethods.adapter = expiredMethodsAdapter
        binding.rvExpiredPaymentMethods.layoutManager = NoScrollLayoutManager(this)

        binding.rvActiveVouchers.adapter = voucherAdapter
        binding.rvActiveVouchers.layoutManager = NoScrollLayoutManager(this)

        // onResume starts this same voucher fetch again, so the first start fetches vouchers
        // twice.
        launch(Dispatchers.Main) {
            populateActiveVouchers(viewModel.fetchVouchers())
        }

        // The scroll view stays hidden until the first payment-methods emission shows it and hides
        // the loading animation.
        binding.tvAddCardLabel.visibility = View.GONE
        binding.scrollView.visibility = View.GONE
        binding.toolbar.root.setOnClickListener {
            finishWithTransition(this, true)
        }
        binding.tvAddVoucherLabel.setCompoundDrawablesWithIntrinsicBounds(ContextDrawables.getDrawable(this, R.drawable.system_icon_add_circle), null, null, null)
        voucherAdapter.clickListener = ItemClickListener(VoucherClickHandler(this))
        binding.clAddVoucher.setOnClickListener(LambdaClickListener {
            startActivity(Intent(this, AddVoucherActivity::class.java))
        })
        window.setStatusBarColor(this@PaymentDetailActivity, R.color.neutral_10)
        // Both adapters are still empty here, so this makes the add-card label visible again,
        // undoing the GONE set above until payment methods arrive.
        showEmptyStateIfNeeded()
        with(viewModel) {
            liveData.observe(this@PaymentDetailActivity, errorObserver)
            paymentMethods.observe(this@PaymentDetailActivity, paymentMethodsObserver)
            events.observe(this@PaymentDetailActivity, cardRemovedObserver)
            messages.observe(this@PaymentDetailActivity, expiredCardRemovedObserver)
        }
    }

    /**
     * The callback is created enabled, so it intercepts every back press while registered and
     * finishes with the transition instead.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishWithTransition(this@PaymentDetailActivity, true)
        }
    }

    /**
     * Deletes the saved card of [item] at [position] of its list; the answer goes to the list the
     * card is shown in (expired or saved).
     */
    fun deleteCard(item: SavedCardItem, position: Int) {
        val method = item.paymentMethods
        // The request carries the card's provider and identifier plus the current user's id.
        val request = DeleteCardRequest(method.paymentProvider, method.cardIdentifier, UserDataManager.userId())
        // This runs in viewModelScope rather than the activity's MainScope, so cancel() in
        // onDestroy does not stop a delete that is in progress.
        viewModel.viewModelScope.launch {
            runDeleteCard(method.cardStatus == CardStatus.EXPIRED, viewModel, position, request)
        }
    }

    override fun onDestroy() {
        // This cancels the activity's own coroutines, such as voucher fetches. Work launched in
        // viewModelScope is not affected.
        cancel()
        backPressedCallback.remove()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // A fresh fetch runs on every resume, including the return from AddVoucherActivity, so new
        // vouchers and cards appear.
        if (isNetworkConnected(this)) {
            val request: PaymentMethodsRequest = ApiUtils.createPaymentMethodsRequest()
            // The result is not read here. It comes back through the paymentMethods LiveData to
            // paymentMethodsObserver.
            viewModel.viewModelScope.launch { viewModel.fetchPaymentMethods(request) }
            launch(Dispatchers.Main) { populateActiveVouchers(viewModel.fetchVouchers()) }
        } else {
            // Offline, only the loading animation is hidden. On a first start the scroll view
            // stays GONE because paymentMethodsObserver never runs.
            binding.loadingAnimation.visibility = View.GONE
            Toast.makeText(this, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only ACTIVE vouchers are kept. For example, three vouchers with one active produce one row.
     */
    fun populateActiveVouchers(vouchers: Array<Voucher>) {
        val activeVouchers = ArrayList<VoucherItem>().apply {
            vouchers.forEach {
                if (it.state == VoucherState.ACTIVE) {
                    add(VoucherItem(it))
                }
            }
        }
        // The adapter is emptied first, then filled, and the whole new range from 0 to the list
        // size is reported as inserted.
        voucherAdapter.clear()
        voucherAdapter.update(activeVouchers)
        voucherAdapter.notifyAdapterItemRangeInserted(0, activeVouchers.size)
    }

    /** The add-card label shows while neither card list has a card. */
    private fun showEmptyStateIfNeeded() {
        setAddCardLabelVisible((savedMethodsAdapter?.count() ?: 0) == 0 && (expiredMethodsAdapter?.count() ?: 0) == 0)
    }

    private fun setAddCardLabelVisible(visible: Boolean) {
        // GONE also frees the label's layout space, unlike INVISIBLE.
        binding.tvAddCardLabel.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
