/*
 * View binding written by hand for the payment sheet. inflate inflates embedded_payment_view, and
 * the private constructor looks up each child once and keeps it in a field.
 */
package app.checkout.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.app.tgtg.R

/** The views of the payment sheet (layout embedded_payment_view). */
class EmbeddedPaymentBinding private constructor(val root: LinearLayout) {
    /**
     * The !! makes construction fail at once with a NullPointerException if an id is missing from
     * the layout.
     */
    val tvTitle: TextView = root.findViewById<TextView>(R.id.tvPaymentTitle)!!
    val tvDescription: TextView = root.findViewById<TextView>(R.id.tvPaymentDescription)!!
    val progress: ProgressBar = root.findViewById<ProgressBar>(R.id.paymentProgress)!!
    val btnPay: Button = root.findViewById<Button>(R.id.btnPay)!!

    /** Whether a new card is kept for the next payments. */
    val storeCheckBox: CheckBox = root.findViewById<CheckBox>(R.id.storeCheckBox)!!

    /** The postal code a card payment may need. */
    val inputEditText: EditText = root.findViewById<EditText>(R.id.inputEditText)!!

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): EmbeddedPaymentBinding {
            // When attach is true and parent is given, inflate returns the parent rather than the
            // layout's root.
            val view: View = inflater.inflate(R.layout.embedded_payment_view, parent, attach)
            // The cast requires the returned view to be a LinearLayout; any other view throws
            // ClassCastException.
            return EmbeddedPaymentBinding(view as LinearLayout)
        }
    }
}
