/*
 * Routes clicks from many screens through one listener: the integer given at construction picks a
 * branch, and that branch casts the stored target to the screen, dialog, popup or view holder it
 * works on. A mismatched pair makes the cast throw ClassCastException on the first click, so
 * callers must pair each number with its expected target type. Most branches only call into their
 * target, dismissing, finishing, navigating or logging analytics, while the account data branch
 * also builds popups itself. Any number outside 0 to 13 falls to the last branch, which expects an
 * AnalyticsTracker.
 */
package app.checkout.payment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.auth.*
import utils.isEmptyText
import app.onboarding.OnboardingCallback
import checkout.EmbeddedCheckoutFragment
import app.onboarding.OnboardingFragment
import app.alviza.DeleteAccountLambda
import app.alviza.EmailInputListener
import app.alviza.PopupDismissListener
import app.alviza.SendDataLambda
import app.discover2.RefreshBucketsAction
import app.discover2.SearchFragment
import manufacturers.FragmentManufacturer
import app.manufacturer.details.ItemViewHolder
import app.ui.ConfirmPopupBuilder
import app.ui.FeedbackBottomSheet
import app.ui.SortBottomSheet
import app.ui.cookies.CookieDetailFragment
import app.ui.cookies.CookiesDialogFragment
import app.tracking.consent.TrackingConsentCategory
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.tabmorestuff.telvarex.TelvaRexActivity
import com.app.tgtg.model.remote.feedback.FeedbackRating
import com.facebook.login.widget.ToolTipPopup as AnalyticsTracker
import listeners.LambdaClickListener
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as ErrorReporter
import app.tracking.consent.TrackingConsentDescriptions.basicDataCollectionDescription
import app.tracking.consent.TrackingConsentDescriptions.technicallyNecessaryDescription

/**
 * type and target are fixed at construction, so one instance repeats the same action on the same
 * target on every click.
 */
class DispatchingClickListener(
    private val type: Int,
    private val target: Any,
) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (type) {
            // Raises the quantity by one unless it already equals the purchase limit. The elvis
            // operator binds tighter than ==, so a missing item compares against 0. With a limit
            // of 3, a selected quantity of 3 shows the max message formatted with 3, while 2 moves
            // to step 3.
            0 -> {
                val f = target as EmbeddedCheckoutFragment
                if (f.viewModel.selectedQuantity == f.viewModel.item?.userPurchaseLimit ?: 0) {
                    val userPurchaseLimit = f.viewModel.item?.userPurchaseLimit ?: 0
                    f.binding!!.tvMaxQuantity.text = String.format(f.resources.getString(R.string.checkout_view_max_amount_per_costumer), userPurchaseLimit)
                    f.binding!!.tvMaxQuantity.visibility = View.VISIBLE
                } else {
                    f.goToStepQuantity(f.viewModel.selectedQuantity + 1)
                }
            }

            1 -> {
                val a = target as ItemViewActivity
                // Sets the view model's isActive to false before the back press, so it is already
                // false while the screen closes.
                a.viewModel.isActive.value = false
                a.onBackPressedDispatcher.onBackPressed()
            }

            2 -> {
                val f = target as CookiesDialogFragment

                // Builds the fixed technically-necessary consent category and passes it under the
                // "Details" key; the detail fragment is shown on the cookie dialog's child
                // fragment manager, so it is managed as a child of that dialog.
                val technicallyNecessaryTrackingConsentCategory =
                    TrackingConsentCategory(
                        category = "BASIC_DATA_COLLECTION",
                        title = R.string.privacy_tracking_consent_technically_necessary_header,
                        header = R.string.privacy_tracking_consent_technically_necessary_detail_description,
                        descriptions =
                            arrayListOf(
                                technicallyNecessaryDescription(),
                                basicDataCollectionDescription()
                            )
                    )
                val args = Bundle()
                args.putParcelable("Details", technicallyNecessaryTrackingConsentCategory)
                val d = CookieDetailFragment()
                d.arguments = args

                d.show(f.childFragmentManager, "Cookies Detail Fragment")
            }

            3 -> {
                val f = target as OnboardingFragment
                // Logs the skip with the current page name as Source, then navigates;
                // viewModel.value must be a LoginViewModel or the cast throws, and the host
                // activity is finished last.
                f.eventTrackingManager.logEventWithValue(AnalyticsEvent.ACTION_SKIP_ONBOARDING, "Source", f.getCurrentPageName())
                (f.viewModel.value as LoginViewModel).navigateAfterSignUp()
                f.requireActivity().finish()
            }

            4 -> {
                val a = target as MainActivity
                // Clears the tooltip container before switching to the manufacturer fragment under
                // the item_manufacturer id.
                a.clearTooltipContainer()
                a.showFragment(FragmentManufacturer(), R.id.item_manufacturer)
            }

            5 -> {
                val frag = target as SearchFragment
                // The sort sheet refreshes the search buckets through RefreshBucketsAction and is
                // shown on the parent fragment manager; the tap is tracked after show is called.
                val l = SortBottomSheet()
                l.sortListener = RefreshBucketsAction(frag)
                l.show(frag.parentFragmentManager, "SortByBottomSheetFragment")
                frag.getSearchViewModel().analyticsRepository.trackEvent(AnalyticsEvent.ACTION_LIST_SORTBY_TAPPED)
            }

            6 -> {
                val holder = target as ItemViewHolder
                // Forwards the item bound to the holder at click time, not when the listener was
                // created.
                holder.itemCallback.onItemClicked(holder.item)
            }

            7 -> {
                val act = target as ManufacturerAboutActivity
                act.finish()
            }

            8 -> {
                val window = target as PopupWindow
                window.dismiss()
            }

            9 -> {
                val act = target as AlviZaActivity
                // The view model flag picks between a delete-account confirmation and a
                // request-my-data flow.
                if (act.viewModel.isDeleteAccountAction) {
                    ConfirmPopupBuilder(act)
                        .run {
                            setTitle(R.string.privacy_delete_account_popup_title)
                            setDescription(R.string.privacy_delete_account_popup_description)
                            setPositiveText(R.string.privacy_delete_account_popup_positive_button)
                            setNegativeText(R.string.privacy_delete_account_popup_negative_button)
                            positiveIconRes = R.drawable.button_primary_warning_bg_states
                            positiveAction = { DeleteAccountLambda(act).invoke() }
                            show()
                        }
                } else {
                    // The stored user e-mail decides the path: an empty one leads to an entry
                    // popup, otherwise the address is shown for confirmation.
                    val email = act.viewModel.userRepository.getUser().email
                    when {
                        // Without a stored e-mail the user is asked to enter one first
                        isEmptyText(email) -> {
                            val onEntered2 = OnboardingCallback(2)
                            val inflater = act.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                            val popupView = inflater.inflate(R.layout.email_confirm_popup, null)

                            val width = LinearLayout.LayoutParams.MATCH_PARENT
                            val height = LinearLayout.LayoutParams.WRAP_CONTENT

                            // The popup spans the full width and wraps its content height.
                            val popUpWindow = PopupWindow(popupView, width, height)
                            // Each !! asserts that email_confirm_popup contains that id; a missing
                            // one throws NullPointerException while the popup is being built.
                            val positiveBtn = popupView.findViewById<Button>(R.id.btnPositive)!!
                            val negativeBtn = popupView.findViewById<Button>(R.id.btnNegative)!!
                            val emailInput = popupView.findViewById<EditText>(R.id.etEmail)!!
                            val errorMsgTextView = popupView.findViewById<TextView>(R.id.tvError)!!

                            // Tapping the exterior area or the negative button only dismisses; the
                            // positive button hands the field, error view, popup, callback and
                            // activity to EmailInputListener.
                            popupView.findViewById<View>(R.id.clPopupExterior)!!.setOnClickListener(LambdaClickListener { _ -> popUpWindow.dismiss() })

                            positiveBtn.setOnClickListener(
                                LambdaClickListener(
                                    EmailInputListener(
                                        emailField = emailInput,
                                        errorView = errorMsgTextView,
                                        popupWindow = popUpWindow,
                                        emailMatcher = onEntered2,
                                        activity = act
                                    )
                                )
                            )
                            negativeBtn.setOnClickListener(LambdaClickListener { _ -> popUpWindow.dismiss() })
                            // Focusable must be set before showAtLocation so the EditText can take
                            // keyboard input; ADJUST_RESIZE lets the popup resize when the
                            // keyboard opens.
                            popUpWindow.isFocusable = true
                            popUpWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                            popUpWindow.showAtLocation(act.binding.root, Gravity.CENTER, 0, 0)

                            val inputMethodManager = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            // Opens the keyboard right after showing so the address can be typed
                            // at once.
                            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
                            // PopupDismissListener runs whenever the popup is dismissed, including
                            // by the exterior and negative handlers above.
                            popUpWindow.setOnDismissListener(PopupDismissListener(act))
                            popUpWindow.dimBackground()
                        }

                        else -> {
                            ConfirmPopupBuilder(act)
                                .run {
                                    setTitle(R.string.privacy_request_data_popup_description)
                                    // The address itself becomes the description; the !! throws if
                                    // email is null here, so this branch relies on isEmptyText
                                    // counting null as empty.
                                    description = email!!
                                    setPositiveText(R.string.privacy_request_data_popup_positive_button)
                                    setNegativeText(R.string.privacy_request_data_popup_negative_button)
                                    positiveAction = { SendDataLambda(act).invoke() }
                                    show()
                                }
                        }
                    }
                }
            }

            10 -> {
                val activity = target as TrackingConsentActivity
                // Opting in to everything allows all tracking and stamps the acceptance time.
                activity.viewModel.setTrackingAllowed(true)
                activity.viewModel.markScreenShown()
                activity.viewModel.recordAcceptedTime()
                activity.viewModel.recordDeclinedTime()

                // Only the app-start flow also reports the consent screen as accepted.
                if (activity.viewModel.isFromAppStart()) {
                    activity.viewModel.consentScreenAccepted()
                }
                // The view model updates run before initialiseAllTracking, so tracking starts with
                // the opt-in already stored.
                activity.initialiseAllTracking()
                // The opt-in event goes through the shared AnalyticsManager instance with Opt_In
                // set to Everything, before the screen closes.
                AnalyticsManager.instance.logEventWithValue(AnalyticsEvent.ACTION_TRACKING_OPTIN, "Opt_In", "Everything")
                activity.closeScreen()
            }

            11 -> {
                val dialog = target as Dialog
                dialog.dismiss()
            }

            12 -> {
                val activity = target as TelvaRexActivity

                val view = activity.viewModel

                // First_Bag is true only for a list of exactly one entry whose magicBagCount is 0:
                // one entry with 0 gives true, one with 2 gives false, and two entries give false
                // whatever their counts.
                val singleBag = activity.adapter.items.size == 1 &&
                    activity.adapter.items[0].magicBagCount == 0

                view.analytics.trackEvent(
                    AnalyticsEvent.ACTION_SAVE_BAG,
                    hashMapOf(
                        "Source" to "Impact_Tracking",
                        "First_Bag" to singleBag
                    )
                )
                // Both dialog settings are applied before start() is called.
                val dialog = BottomNavDialog(activity)
                dialog.setDestination(BottomNavDialog.Destination.DISCOVER)
                dialog.clearStack = true
                dialog.start()
            }

            13 -> {
                val bottomSheet = target as FeedbackBottomSheet
                bottomSheet.setRating(FeedbackRating.SAD)
            }

            else -> {
                // Guarded call: skipped when the reporter has disabled this class, failures are reported
                val tracker = target as AnalyticsTracker
                // Catching Throwable means even Errors from dismiss stop here and never reach the
                // view's click dispatch.
                if (!ErrorReporter.isObjectCrashing(AnalyticsTracker::class.java)) {
                    try {
                        tracker.dismiss()
                    } catch (e: Throwable) {
                        ErrorReporter.handleThrowable(e, AnalyticsTracker::class.java)
                    }
                }
            }
        }
    }
}
