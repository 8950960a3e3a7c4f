/*
 * Full-screen dialog fragment that shows a payment method's name and icon from its arguments and
 * reports the user's choice to its parent fragment through ApeListener. onViewCreated reads the
 * paymentMethodName, paymentMethodIcon and enableVouchers arguments, fills the title and sets up
 * the buttons. When vouchers are not enabled, the voucher text and cancel button are hidden and
 * the OK button reports a dismissal instead of a confirmation.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.auth.loadCreditCardIcon
import app.databinding.FakePaymentMethodBinding
import app.extensions.onClick
import logging.Logger2
import com.app.tgtg.R

class FakePaymentMethodDialog: DialogFragment() {

    /**
     * Assigned in onCreateView. Reading it earlier throws.
     */
    lateinit var binding: FakePaymentMethodBinding

    interface ApeListener {
        fun onDismissed()
        fun onConfirmed()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.full_screen_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        super.onCreateView(inflater, container, savedInstanceState)
        // The inflated root is bound to the binding and returned as the fragment's view.
        val binding = inflater.inflate(R.layout.fake_door_with_voucher_popup,container, false)

        this.binding = FakePaymentMethodBinding.bind(binding)
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialog is null when the fragment is not shown as a dialog, and the !! then throws.
        dialog?.window!!.setWindowAnimations(
                R.style.waiting_third_party_popup_animation
        )

        val method = requireArguments().getString("paymentMethodName")
        val logo = requireArguments().getString("paymentMethodIcon")
        val eligibleForVoucher = requireArguments().getBoolean("enableVouchers", false)

        Logger2.logger.log("NAme -> $method")



        binding.apply {
            title.text = String.format(getString(R.string.ape_main_title), method)
            val okBtn = okBtn
            val cancelBtn = negativeBtn
            if(!eligibleForVoucher) {
                // INVISIBLE keeps the space these views take, so the rest of the layout does not
                // shift.
                voucherInfo.visibility = View.INVISIBLE
                cancelBtn.visibility = View.INVISIBLE
                cancelBtn.isEnabled = false
                cancelBtn.isClickable = false
                okBtn.text = getString(R.string.ape_ok_btn_no_voucher)
            }
            // A missing icon argument is passed on as an empty string.
            loadCreditCardIcon(logo ?: "", paymentIcon)
            okBtn.onClick {
                // Callbacks reach only a parent fragment that implements ApeListener, and
                // otherwise the tap does nothing. requireParentFragment throws if there is no
                // parent fragment.
                if(requireParentFragment() is ApeListener) {
                    if(eligibleForVoucher)
                        (requireParentFragment() as ApeListener).onConfirmed()
                    else
                        (requireParentFragment() as ApeListener).onDismissed()

                }
            }
            cancelBtn.onClick {
                if(requireParentFragment() is ApeListener) {
                    (requireParentFragment() as ApeListener).onDismissed()
                }
            }
        }


    }
}
