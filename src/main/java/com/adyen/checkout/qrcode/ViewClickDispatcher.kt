/*
 * Runs one of fifteen click actions picked by the integer kind on a target held as Any. Each
 * branch casts the target to the type it expects, so a kind paired with the wrong target throws
 * ClassCastException at click time. kind and target are fixed at construction, so one instance
 * always does the same action, and every kind outside 0 to 13 refreshes a SearchFieldState.
 */
package com.adyen.checkout.qrcode

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import filtermodel.DietType as StatusKind
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaActivity
import com.app.tgtg.activities.tabmorestuff.telvarex.TelvaRexActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import databinding.ExpandableSectionBinding
import androidx.fragment.app.DialogFragment as DismissibleDialogFragment
import app.filters.FiltersBottomSheetFragment
import solbenia.HiddenStoreItemView
import app.notifications.saveChanges
import app.onboarding.OnboardingFragment
import app.checkout.payment.DispatchingClickListener
import checkout.EmbeddedCheckoutFragment
import app.search.SearchFieldState
import androidx.transition.AutoTransition as StandardTransition
import androidx.transition.TransitionManager as TransitionRunner
import app.auth.previousPage

/**
 * Shared click listener: [kind] selects the action performed on the held [target].
 */
class ViewClickDispatcher(
    val kind: Int,
    val target: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Finds the static method named initView$lambda-0 on QRCodeView by reflection, makes
            // it accessible and invokes it with no receiver, passing the held QRCodeView and the
            // clicked view; if the method is absent, getDeclaredMethod throws
            // NoSuchMethodException.
            0 -> {
                // The QR code view's own click (library code R8 merged in here).
                QRCodeView::class.java.getDeclaredMethod("initView\$lambda-0", QRCodeView::class.java, View::class.java)
                    .apply { isAccessible = true }.invoke(null, target as QRCodeView, view)
            }
            1 -> {
                // Steps the pager one page back
                val fragment = target as EmbeddedCheckoutFragment
                // Goes to the step before the current one, e.g. from step 3 to step 2; no lower
                // bound is checked here, so from step 0 it asks for step -1.
                fragment.goToStep(fragment.currentStep - 1)
            }
            2 -> {
                (target as FiltersBottomSheetFragment).toggleDietaryPreference(StatusKind.VEGAN)
            }
            3 -> {
                val fragment = target as OnboardingFragment
                // binding!! throws NullPointerException when the fragment holds no binding at
                // click time; case 4 does the same for the activity.
                val binding = fragment.binding!!
                binding.viewPager.previousPage()
            }
            4 -> {
                val activity = target as ManufacturerAboutActivity
                val binding = activity.binding!!
                binding.viewPager.previousPage()
            }
            5 -> {
                (target as PopupWindow).dismiss()
            }
            6 -> {
                val itemView = target as HiddenStoreItemView
                // Passes the view's item to its delete consumer; a null item throws
                // NullPointerException before the consumer runs.
                itemView.onDeleteConsumer.accept(itemView.item!!)
            }
            7 -> {
                val activity = target as NotificationSettingsActivity
                // Saves with false inside the activity's lifecycleScope, so the save coroutine is
                // cancelled if the activity's lifecycle is destroyed first.
                activity.lifecycleScope.launch { saveChanges(activity, false) }
            }
            // Goes back through OnBackPressedDispatcher, so registered back callbacks get the
            // press before default handling; cases 9 and 12 do the same for their activities.
            8 -> {
                (target as AlviZaActivity).onBackPressedDispatcher.onBackPressed()
            }
            9 -> {
                (target as TrackingConsentActivity).onBackPressedDispatcher.onBackPressed()
            }
            10 -> {
                // Shows the CO2e info popup; fails like a view binding when a required view is missing
                val activity = target as DranoNiaActivity
                val dialog = Dialog(activity)
                // Inflated with no parent, so the root's own layout params are not applied, which
                // is why the window size is set explicitly below.
                val popupView = activity.layoutInflater.inflate(R.layout.co2e_info_popup, null, false)
                // missingId moves to each next required view just before that view is checked, so
                // a failed lookup names the first absent view in the order btnPositive, ivCover,
                // tvDescription, tvTitle; e.g. a layout lacking only ivCover ends in the exception
                // naming ivCover.
                var missingId = R.id.btnPositive
                val positiveButton: View? = ViewBindings.findChildViewById(popupView, R.id.btnPositive) as Button?
                if (positiveButton != null) {
                    missingId = R.id.ivCover
                    if ((ViewBindings.findChildViewById(popupView, R.id.ivCover) as ImageView?) != null) {
                        missingId = R.id.tvDescription
                        if ((ViewBindings.findChildViewById(popupView, R.id.tvDescription) as TextView?) != null) {
                            missingId = R.id.tvTitle
                            if ((ViewBindings.findChildViewById(popupView, R.id.tvTitle) as TextView?) != null) {
                                // The root must be a LinearLayout, or this cast throws
                                // ClassCastException.
                                val layout = popupView as LinearLayout
                                // The popup's button gets a DispatchingClickListener built with 11
                                // and this dialog, not an instance of this dispatcher.
                                positiveButton.setOnClickListener(DispatchingClickListener(11, dialog))
                                dialog.setContentView(layout)
                                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and
                                // colour 0 makes the window background transparent.
                                dialog.window?.setLayout(-1, -2)
                                dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                                dialog.show()
                                // Returning here is the only path that skips the exception below.
                                return
                            }
                        }
                    }
                }
                val resourceName = popupView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            11 -> {
                // Expands or collapses the details section and turns the arrow accordingly
                val binding = target as ExpandableSectionBinding
                val detailsView = binding.detailsView
                val arrowView = binding.arrowView
                val cardView = binding.cardView
                // beginDelayedTransition is called before each visibility change so the change is
                // animated within cardView; a collapsed section leaves the arrow at 90 degrees, an
                // expanded one at -90.
                if (detailsView.visibility == View.VISIBLE) {
                    TransitionRunner.beginDelayedTransition(cardView, StandardTransition())
                    detailsView.visibility = View.GONE
                    arrowView.rotation = 90.0f
                } else {
                    TransitionRunner.beginDelayedTransition(cardView, StandardTransition())
                    detailsView.visibility = View.VISIBLE
                    arrowView.rotation = -90.0f
                }
            }
            12 -> {
                (target as TelvaRexActivity).onBackPressedDispatcher.onBackPressed()
            }
            13 -> {
                val dialogFragment = target as DismissibleDialogFragment
                // A fragment with no dialog is left alone, so the click then does nothing.
                if (dialogFragment.dialog != null) {
                    dialogFragment.dialog!!.dismiss()
                }
            }
            else -> {
                (target as SearchFieldState).refresh()
            }
        }
    }
}
