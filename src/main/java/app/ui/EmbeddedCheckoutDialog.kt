/*
 * A dialog that moves the user from an address form to an order overview, using a single child
 * fragment container. It shares its state through an activity-scoped EmbeddedCheckoutViewModel.
 * The child fragments report back through listener callbacks. Confirming an address shows a
 * loading popup and asks the view model to update it. A saved-address event swaps in the overview.
 * An invalid validation result or an edit request brings the address form back with the pending or
 * stored address and the last validation response. Every exit ends at the host Listener, through
 * either onDone or onDismissedWithResult. While the dialog is shown, the light status bar
 * appearance is cleared, and dismissing sets it again.
 */
package app.ui

import addressform.setUserAddress
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import addressform.AddressFormFragment
import android.view.WindowInsetsController
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import checkout.EmbeddedCheckoutHost
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.user.requests.UserAddress
import config.AppConfig
import app.databinding.ProgressContainerBinding

class EmbeddedCheckoutDialog(host: EmbeddedCheckoutHost) : DialogFragment(),
    AddressFormFragment.AddressDetailsListener, OrderOverviewFragment.OrderOverViewListener {
    interface Listener {
        fun onDone()
        fun onDismissedWithResult(hasBought: Boolean)
    }

    /**
     * The host is declared as EmbeddedCheckoutHost but stored as a Listener, so that type must
     * implement Listener for this assignment to compile.
     */
    private val listener: Listener = host

    /**
     * Scoped to the activity, so the address, pending address, validation response and checkout
     * result are shared with the activity rather than owned by this dialog.
     */
    private val viewModel: EmbeddedCheckoutViewModel by activityViewModels()

    /**
     * Built on the first .value access, using whatever context the fragment has at that moment.
     */
    private val loadingPopup = lazy { LoadingPopup(context) }

    private lateinit var binding: ProgressContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is in place before the dialog window is created.
        setStyle(STYLE_NORMAL, R.style.manufacture_checkout_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout root must be a FrameLayout, or the cast throws; the binding wraps that same
        // root.
        val root =
            inflater.inflate(R.layout.checkout_order_parcel_container, container, false) as FrameLayout
        binding = ProgressContainerBinding(root)
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // From API 30 the insets controller turns the light status bar appearance back on; older
        // versions OR the flag into systemUiVisibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.decorView?.windowInsetsController?.let {
                it.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
            }
        } else {
            // Restore the light status bar flag
            @Suppress("DEPRECATION")
            activity?.window?.decorView?.let {
                it.systemUiVisibility =
                    it.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.decorView?.windowInsetsController?.let {
                // A value of 0 under the light-status mask clears only that appearance bit and
                // leaves the other appearance bits unchanged.
                it.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
            }
        } else {
            // Clear the light status bar flag while the dialog is shown
            @Suppress("DEPRECATION")
            activity?.window?.decorView?.let {
                it.systemUiVisibility =
                    it.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
        dialog?.window?.setWindowAnimations(R.style.waiting_third_party_popup_animation)
        // Back presses and outside taps do not close it; the callbacks below call dismiss
        // themselves.
        isCancelable = false

        // Runs on every view creation, so a recreated view starts at the address form again, with
        // the item and any stored address.
        childFragmentManager.commit {
            replace(R.id.fragment_container, AddressFormFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("item", this@EmbeddedCheckoutDialog.viewModel.checkoutItem())
                    this@EmbeddedCheckoutDialog.viewModel.userAddress?.let {
                        putParcelable("userAddress", it)
                    }
                }
            })
        }
        // Bound to the view lifecycle so the observer goes away with the view; if the event
        // already holds true when observing starts, LiveData delivers it at once and the overview
        // replaces the form.
        viewModel.addressSavedEvent.observe(viewLifecycleOwner) {
            if (it) {
                // Relies on onAddressUpdated having set userAddress before it raised this event.
                val address = viewModel.userAddress!!
                childFragmentManager.commit {
                    setCustomAnimations(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                    replace(R.id.fragment_container, OrderOverviewFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("userAddress", address)
                        }
                    })
                }
                // Closes the popup that onAddressConfirmed opened.
                loadingPopup.value.hideLoading()
            }
        }
    }

    /**
     * Tells the host first, then closes; onClose uses the reverse order.
     */
    override fun onMissingItem() {
        listener.onDone()
        dismiss()
    }

    override fun onBuyClicked() {
        dismiss()
        // Reports true only when the view model holds a checkout result, e.g. null gives false.
        listener.onDismissedWithResult(viewModel.checkoutResult != null)
    }

    override fun onClose() {
        dismiss()
        listener.onDone()
    }

    override fun onAddressConfirmed(address: UserAddress) {
        loadingPopup.value.showAtAnchor(binding.root)
        // Any earlier observer is removed on each confirmation, and the result already held from a
        // previous confirmation is skipped.
        viewModel.addressValidationEvent.removeObservers(viewLifecycleOwner)
        // Captured before the update call, so the value LiveData replays to the new observer is
        // recognised and ignored.
        val previousResult = viewModel.addressValidationEvent.value
        viewModel.addressValidationEvent.observe(viewLifecycleOwner) {
            // Compared by reference, so a new response with the same content as the old one is
            // still handled.
            if (it === previousResult) return@observe
            loadingPopup.value.hideLoading()
            viewModel.validationResponse = it
            // A null or true addressValid leaves the user where they are; only false returns them
            // to the address form.
            it.addressValid?.let { valid ->
                if (!valid) {
                    showOrderParcel()
                }
            }
        }
        // Called after the observer is registered and previousResult is captured; if the update
        // ran first and set a result synchronously, that result would be taken as the old one and
        // skipped.
        viewModel.updateUserAddress(address)
    }

    override fun onAddressUpdated(address: UserAddress) {
        if (address == null) {
            return
        }
        // Stored in the view model and in AppConfig, then the saved event moves on to the overview
        // through the observer in onViewCreated.
        viewModel.userAddress = address
        AppConfig.setUserAddress(address)
        viewModel.addressSavedEvent.value = true
        // Cleared so a later showOrderParcel passes no validation response left over from an
        // earlier confirmation.
        viewModel.validationResponse = null
    }

    override fun onEditRequested() {
        showOrderParcel()
    }

    override fun onPaymentOtherClicked() {
        dismiss()
        // This exit always reports false, whatever checkoutResult holds.
        listener.onDismissedWithResult(false)
    }

    /**
     * Slides left to right, the reverse of the move to the overview, and rebuilds the address
     * form.
     */
    fun showOrderParcel() {
        childFragmentManager.commit {
            setCustomAnimations(
                R.anim.slide_in_from_left_to_right,
                R.anim.slide_out_from_left_to_right
            )
            replace(R.id.fragment_container, AddressFormFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("item", this@EmbeddedCheckoutDialog.viewModel.checkoutItem())
                    // pendingAddress takes priority and is cleared once used, so it is passed a
                    // single time; after that userAddress is used, and with neither set no address
                    // argument is added.
                    this@EmbeddedCheckoutDialog.viewModel.pendingAddress?.let {
                        putParcelable("userAddress", it)
                        this@EmbeddedCheckoutDialog.viewModel.pendingAddress = null
                    } ?: let {
                        this@EmbeddedCheckoutDialog.viewModel.userAddress?.let {
                            putParcelable("userAddress", it)
                        }
                    }

                    // Set after an invalid result in onAddressConfirmed, and cleared by
                    // onAddressUpdated.
                    this@EmbeddedCheckoutDialog.viewModel.validationResponse?.let {
                        putParcelable("validationResponse", it)
                    }
                }
            })
        }
    }
}
