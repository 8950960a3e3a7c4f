/*
 * The view is inflated and bound by hand, then filled once from the parcelable argument with text
 * views built in code; the binding is released with the view.
 */
package app.ui.cookies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import app.databinding.ToolbarDescriptionBinding
import app.databinding.ToolbarDescriptionBindingImpl
import app.tracking.consent.TrackingConsentCategory
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Detail sheet of one tracking consent category, read from the "Details" argument: the category
 * title in the toolbar, then its header and each description with its bullet points.
 */
class CookieDetailFragment : BottomSheetDialogFragment() {

    private var binding: ToolbarDescriptionBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.cookies_detail_dialog_fragment, container, false)
        // The binding is built over the inflated root without a binding component, and kept only
        // until onDestroyView.
        binding = ToolbarDescriptionBindingImpl(null, root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding there is nothing to fill.
        val binding = binding ?: return
        binding.backButton.setOnClickListener { dismiss() }

        // Without the argument the sheet stays empty except for its working back button.
        val category = arguments?.let {
            BundleCompat.getParcelable(it, "Details", TrackingConsentCategory::class.java)
        } ?: return

        binding.toolbarTitle.setText(category.title)
        val layout = binding.descriptionLayout
        // Clears any children the layout declares, so only the category's text appears.
        layout.removeAllViews()
        layout.addView(textView(getString(category.header), bold = true))
        for (description in category.descriptions) {
            layout.addView(textView(getString(description.header), bold = true))
            for (bullet in description.bulletPoints) {
                // Each bullet point is its own row, prefixed with a bullet character.
                layout.addView(textView("\u2022 " + getString(bullet), bold = false))
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super, so no view references outlive the view.
        binding = null
        super.onDestroyView()
    }

    private fun textView(text: String, bold: Boolean): TextView =
        TextView(requireContext()).apply {
            this.text = text
            if (bold) setTypeface(typeface, android.graphics.Typeface.BOLD)
            // 8 dp in pixels, truncated: at density 2.75 this is 22, at 1.5 it is 12.
            val pad = (8 * resources.displayMetrics.density).toInt()
            setPadding(0, pad, 0, 0)
        }
}
