/*
 * Full-screen, non-cancelable dialog fragment shown while a payment waits on a third party. Its
 * arguments give an optional logo drawable, an optional payment-name string resource and the order
 * id; if the logo or name is missing, the matching views are hidden. onStart stretches the window
 * over the whole screen. onViewCreated fills the texts, starts loading a Lottie asset whose result
 * goes to ExplanationResultCallback, and wires the action button to a confirm popup whose negative
 * choice runs CancelPaymentAction for the order.
 */
package app.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieCompositionFactory
import app.databinding.ConfirmationViewsHolder
import app.extensions.onClick
import app.solletia.ExplanationResultCallback
import com.app.tgtg.R

class WaitForThirdPartyDialog : DialogFragment() {

    /**
     * Set in onCreateView. onViewCreated and the click handler both rely on it.
     */
    lateinit var binding: ConfirmationViewsHolder

    companion object {
        val defaultCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.full_screen_dialog)
    }

    var listener: ThirdPartyListener? = null

    interface ThirdPartyListener {
        fun onCancelOrder(orderId: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        super.onCreateView(inflater, container, savedInstanceState)
        val binding = inflater.inflate(R.layout.wait_for_third_party_view, container, false)

        this.binding = ConfirmationViewsHolder.bind(binding)
        return binding
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        // The size is set in onStart, when the dialog's window exists. It is MATCH_PARENT in both
        // directions.
        if (null != dialog) dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog: Dialog? = dialog
        if (null != dialog) {
            val window: Window? = dialog.window
            window?.setWindowAnimations(
                    R.style.waiting_third_party_popup_animation
            )
        }
        // Back presses and taps outside the dialog do not close it.
        setCancelable(false)

        if(requireArguments().containsKey("logo"))
            binding.iconImage.setImageResource(requireArguments().getInt("logo", R.drawable.system_icon_credit_card_neutral_80))
        else
            binding.iconImage.visibility = View.INVISIBLE

        if(requireArguments().containsKey("name")) {
            // The name argument holds a string resource id. It is resolved here and inserted into
            // two format strings.
            val paymentName = requireContext().getString(requireArguments().getInt("name"))
            val actualPaymentMethodName = String.format(requireContext().getString(R.string.waiting_third_party_description_middle), paymentName)
            val actualPaymentMethodName2: String = String.format(requireContext().getString(R.string.waiting_third_party_description_bottom), paymentName)
            binding.subtitleText.text = actualPaymentMethodName
            binding.titleText.text = actualPaymentMethodName2
        } else {
            binding.subtitleText.visibility = View.INVISIBLE
            binding.titleText.visibility = View.INVISIBLE
        }

        
        // Loading runs asynchronously, and the listener gets the parsed composition later.
        LottieCompositionFactory.fromAsset(context, "logo_animation.json")
                 .addListener(ExplanationResultCallback(1,this))

        // Null when the argument is absent. It is passed to CancelPaymentAction as is.
        val orderId: String? = requireArguments().getString("orderId")

        binding.actionButton.onClick {

            // The body is rebuilt on each tap. If a name argument exists, the payment name is
            // inserted into the description; otherwise the description string is used unformatted.
            val body: String = if (requireArguments().containsKey("name")) {
                val paymentName: String = requireContext().getString(requireArguments().getInt("name"))

                val bodyBase: String = getString(R.string.waiting_third_party_popup_description)

                String.format(bodyBase, paymentName)
            } else {
                getString(R.string.waiting_third_party_popup_description)
            }

            // The positive button is wired to NoOpAction, and the negative one to
            // CancelPaymentAction with this dialog and the order id.
            ConfirmPopupBuilder(requireActivity())
                    .anchorView(requireView())
                    .animated(true)
                    .title(R.string.waiting_third_party_popup_title)
                    .description(body)
                    .positiveText(R.string.waiting_third_party_popup_positive_btn)
                    .positiveAction(NoOpAction)
                    .negativeText(R.string.waiting_third_party_popup_negative_btn)
                    .negativeAction(CancelPaymentAction(this, orderId))
                    .show()
        }

    }
}
