package app.ui.cookies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.auth.dpToPx
import app.checkout.payment.ViewClickDispatcher
import app.databinding.ToolbarDescriptionBinding
import app.tracking.consent.TrackingConsentCategory
import com.app.tgtg.R

/**
 * Detail sheet of one tracking consent category, shown from the cookies dialog under the tag
 * "Cookies Detail Fragment". The category comes from the arguments under "Details"; the header
 * comes first, then each description's header followed by its bullet points.
 */
class CookieDetailFragment : DialogFragment() {
    private var binding: ToolbarDescriptionBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val detailBinding: ToolbarDescriptionBinding =
            DataBindingUtil.inflate(inflater, R.layout.cookies_detail_dialog_fragment, container, false)
        binding = detailBinding
        return detailBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val detailBinding = binding ?: return
        detailBinding.backButton.setOnClickListener(ViewClickDispatcher(3, this))
        val category = arguments?.getParcelable<TrackingConsentCategory>("Details") ?: return
        detailBinding.toolbarTitle.setText(category.title)
        val layout = detailBinding.descriptionLayout
        layout.removeAllViews()
        layout.addView(createDetailTextView(getString(category.header), R.style.Body1_Bold_Green))
        category.descriptions.forEach { entry ->
            layout.addView(createDetailTextView(getString(entry.header), R.style.Body1_Bold_Green))
            entry.bulletPoints.forEach { bulletPoint ->
                layout.addView(createDetailTextView("\u2022 " + getString(bulletPoint), R.style.Body1_Gray))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun createDetailTextView(text: String, appearance: Int): TextView {
        val textView = TextView(requireContext())
        textView.text = text
        TextViewCompat.setTextAppearance(textView, appearance)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(16.dpToPx(), 8.dpToPx(), 16.dpToPx(), 6.dpToPx())
        textView.layoutParams = layoutParams
        return textView
    }
}
