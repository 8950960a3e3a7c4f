/*
 * onViewCreated fills the inflated error_dialog_fragment from the arguments. Listener is declared
 * here for host screens, but this class never calls it.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.app.tgtg.R

/**
 * Error message dialog. Its arguments hold resource ids: "title" and "message" (string) and an
 * optional "drawable" shown above them. The OK button closes it.
 */
class ErrorDialogFragment : DialogFragment() {

    // Implemented by the screens that host a payment sheet under this dialog.
    interface Listener {
        fun dismissPaymentFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.error_dialog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, an empty bundle stands in, so the title and the message are hidden
        // and the icon is never set.
        val args = arguments ?: Bundle()
        val icon = view.findViewById<ImageView>(R.id.ivErrorIcon)!!
        val title = view.findViewById<TextView>(R.id.tvErrorTitle)!!
        val message = view.findViewById<TextView>(R.id.tvErrorMessage)!!

        // The key is checked because getInt gives 0 for a missing key, and 0 is not a valid
        // resource id.
        if (args.containsKey("drawable")) {
            icon.setImageResource(args.getInt("drawable"))
            icon.visibility = View.VISIBLE
        }
        // When a key is absent its view is GONE rather than left empty, so it takes no space in
        // the layout.
        if (args.containsKey("title")) title.setText(args.getInt("title")) else title.visibility = View.GONE
        if (args.containsKey("message")) message.setText(args.getInt("message")) else message.visibility = View.GONE

        // Dismissing is all the button does; nothing is reported back to the host.
        view.findViewById<Button>(R.id.btnErrorOk)!!.setOnClickListener { dismiss() }
    }
}
