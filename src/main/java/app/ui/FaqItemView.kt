/*
 * Inflates an FAQ entry layout as a child, checks that its icon, title and message views exist,
 * and fills them from the constructor arguments. All values are applied once in init. The fields
 * are not read back into the views afterwards.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.CompactStatusBinding
import com.app.tgtg.R

class FaqItemView(context: Context, icon: Int, title: String?, description: String?) : LinearLayout(context) {

    lateinit var binding: CompactStatusBinding
    var title: String? = null
    var icon: Int? = null
    var description: String? = null

    init {
        this.title = title
        this.icon = icon
        this.description = description

        val view = LayoutInflater.from(getContext())
            .inflate(R.layout.invite_friends_faq_item_view, this, false)
        addView(view)

        // If a view is missing, a NullPointerException names the first absent id in the order
        // icon, message, title.
        val ivFaqIcon: ImageView? = ViewBindings.findChildViewById(view, R.id.ivFaqIcon)
        val tvFaqMassage: TextView? = ViewBindings.findChildViewById(view, R.id.tvFaqMassage)
        val tvFaqTitle: TextView? = ViewBindings.findChildViewById(view, R.id.tvFaqTitle)

        if (ivFaqIcon == null || tvFaqMassage == null || tvFaqTitle == null) {
            val missingId: Int = if (ivFaqIcon == null) {
                R.id.ivFaqIcon
            } else if (tvFaqMassage == null) {
                R.id.tvFaqMassage
            } else {
                R.id.tvFaqTitle
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(missingId)
            )
        }
        val rootView: LinearLayout = view as LinearLayout
        binding = CompactStatusBinding(ivFaqIcon, tvFaqMassage, tvFaqTitle)
        // icon comes from a non-null constructor parameter, so the non-null assertion holds during
        // init.
        binding.iconView.setImageResource(this.icon!!)
        binding.titleText.setText(this.title)
        binding.descriptionText.setText(this.description)
    }
}
