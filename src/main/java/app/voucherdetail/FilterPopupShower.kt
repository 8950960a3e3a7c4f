/*
 * Builds and shows a centered popup explaining where the current voucher can be used. The popup
 * shows the voucher's country and, when a store filter applies, the stores held in the activity's
 * filteredStores. It reads voucherDetails and filteredStores from the activity, so it shows only
 * what has been loaded by the time of the click.
 */
package app.voucherdetail

import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.auth.dimBackground
import app.auth.dpToPx
import app.ui.MaxSizeLinearLayout
import androidx.core.widget.TextViewCompat as TextAppearanceHelper
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.model.remote.voucher.FilterType
import java.util.Locale

class FilterPopupShower(private val activity: VoucherDetailActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // With no voucher details loaded yet, the click does nothing.
        activity.voucherDetails?.let { voucher ->
            val isStoreFiltered = voucher.filterType != FilterType.NONE
            // A Locale built with an empty language and the voucher's countryId gives that
            // country's display name in the device's default language.
            val country = Locale(
                "",
                activity.voucherDetails!!.countryId
            ).displayCountry
            val filterText = activity.voucherDetails!!.filterType.filterString
            // If the store list has not arrived yet, the popup still opens, but with a title and
            // no store rows.
            val storeList = activity.filteredStores ?: emptyArray()
            val popupView = MaxSizeLinearLayout(activity)
            val size = Point()
            activity.windowManager.defaultDisplay.getSize(size)
            // The popup's maximum height is the screen height minus 32.dpToPx().
            val sy = size.y - 32.dpToPx()
            // popup width is capped at 400dp
            val sx = (size.x - 32.dpToPx())
                .takeIf { it <= 400.dpToPx() } ?: 400.dpToPx()
            View.inflate(popupView.context, R.layout.voucher_detail_popup, popupView)
            popupView.maxSize = sy
            val mPopupWindow =
                PopupWindow(popupView, sx, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popupView.requireViewById<ImageView>(R.id.ivClose)
                .setOnClickListener { mPopupWindow.dismiss() }

            popupView.requireViewById<TextView>(R.id.tvTerms).text =
                activity.resources.getString(R.string.voucher_details_region_filtered, country)

            // Both WHITELIST and BLACKLIST take this branch: the filter type's own string becomes
            // the title, and each store adds one styled TextView row.
            if (isStoreFiltered) {
                popupView.requireViewById<TextView>(R.id.tvStoreListTitle).setText(filterText)
                storeList.forEach {
                    (popupView.requireViewById<LinearLayout>(R.id.llStoreList)).addView(
                        TextView(activity).apply {
                            text = it.name
                            TextAppearanceHelper.setTextAppearance(this, R.style.Body1_Black)
                        }
                    )
                }
            } else {
                // With no filter, the title and the list are hidden so that only the region text
                // remains.
                popupView.requireViewById<TextView>(R.id.tvStoreListTitle).visibility = View.GONE
                popupView.requireViewById<LinearLayout>(R.id.llStoreList).visibility = View.GONE
            }

            mPopupWindow.showAtLocation(activity.binding.root, Gravity.CENTER, 0, 0)
            // The background is dimmed only after the window has been shown.
            mPopupWindow.dimBackground()
        }
    }
}
