package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.app.tgtg.R

/**
 * Error dialog shown under the tag "error_view". Callers pass string resources in the arguments
 * under "title" and "message" (and optionally a drawable under "drawable"). Shown by an activity
 * itself (a payment that failed), closing it tells that activity, when it is a [Listener], to drop
 * its payment sheet; shown inside a sheet (child fragment manager), it leaves the sheet open.
 */
class ErrorDialogFragment : DialogFragment() {

    interface Listener {
        fun dismissPaymentFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.generic_error_view, container, false)
        val args = arguments
        val title = args?.getInt("title", 0) ?: 0
        val message = args?.getInt("message", 0) ?: 0
        val titleText = view.findViewById<TextView>(R.id.titleText)!!
        val descriptionText = view.findViewById<TextView>(R.id.descriptionText)!!
        if (title != 0) titleText.setText(title) else titleText.visibility = View.GONE
        if (message != 0) descriptionText.setText(message) else descriptionText.visibility = View.GONE
        val actionButton = view.findViewById<Button>(R.id.actionButton)!!
        actionButton.setText(android.R.string.ok)
        actionButton.setOnClickListener { dismiss() }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (parentFragment == null) (activity as? Listener)?.dismissPaymentFragment()
    }
}
