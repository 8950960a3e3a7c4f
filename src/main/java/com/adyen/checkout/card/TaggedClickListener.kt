/*
 * Routes a view click to one of eighteen screen or widget actions chosen by the integer `type`,
 * acting on `target`, which each branch casts to the class it expects. A mismatch between `type`
 * and `target` throws ClassCastException at the click, not at construction. Branches 0 and 16 call
 * private static lambda methods by reflection. Branch 9 drives the purchase-success sharing flow
 * from the clicked view's tag. Branch 14 counts taps using state kept on the popup object. Any
 * other value falls through to a password-visibility toggle.
 */
package com.adyen.checkout.card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.modules.NearByStoresModuleViewExp
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.AccountDetailsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.model.remote.feedback.FeedbackRating
import com.app.tgtg.model.remote.support.RefundType
import com.braze.ui.inappmessage.factories.DefaultInAppMessageModalViewFactory
import com.facebook.internal.WebDialog
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import textfield.EndIconDelegateAccess as PasswordVisibilityToggle

import app.onboarding.OnboardingFragment

import app.ui.cookies.CookieDetailFragment
import app.ui.cookies.CookiesDialogFragment

import app.postpurchase.phone.PhonePromptFragment

import app.tracking.consent.TrackingConsentCategory

import app.tracking.consent.TrackingConsentDescriptions as ViewExtensions

import analytics.AnalyticsEvent
import analytics.AnalyticsManager

import app.manufacturer.details.ManufacturerItemAdapter as ExplanationAdapter

import sharing.FacebookShareCallback
import sharing.ShareContent as ShareHelper
import sharing.ShareTargetItem
import purchasesuccess.shareInstagramFeed
import purchasesuccess.shareInstagramStory
import purchasesuccess.shareSnapChat
import sharing.SharingButtonTag

import listeners.LambdaClickListener as SafeClickListener

import app.auth.dimBackground

import app.ui.FeedbackBottomSheet
import app.ui.ServerSelectionPopup
import app.ui.ApplyServerAction
import app.ui.PopupDismisser
import app.ui.loadServerList
import app.ui.ShareSelectorSheet

/**
 * Click listener that runs the click handling selected by [type] on [target].
 */
class TaggedClickListener(
    val type: Int,
    val target: Any,
) : View.OnClickListener {
    /**
     * Holds no state of its own: each click re-reads `type` and re-casts `target`, so one listener
     * can stay attached for its view's whole lifetime.
     */
    @Suppress("LongMethod", "ComplexMethod")
    override fun onClick(view: View) {
        when (type) {
            // Looks up a static method by its exact name with parameters (owner, View), makes it
            // accessible and invokes it with a null receiver because it is static; a renamed
            // method fails with NoSuchMethodException and errors inside it arrive wrapped in
            // InvocationTargetException.
            0 -> {
                // The card form's own brand logo click (library code R8 merged in here).
                CardView::class.java.getDeclaredMethod("initBrandSelectionListeners\$lambda-11", CardView::class.java, View::class.java)
                    .apply { isAccessible = true }.invoke(null, target as CardView, view)
            }

            1 -> {
                (target as ItemViewActivity).onFavoriteClicked()
            }

            // The safe call makes the click a no-op while no close callback is assigned.
            2 -> {
                (target as NearByStoresModuleViewExp).onCloseButtonClicked?.invoke()
            }

            3 -> {
                // The category's descriptions are exactly these two marketing details, in this
                // order.
                val details = arrayListOf(ViewExtensions.firstMarketingDetail(), ViewExtensions.secondMarketingDetail())
                val category = TrackingConsentCategory(
                    "MARKETING",
                    title = R.string.privacy_tracking_consent_marketing_header,
                    header = R.string.privacy_tracking_consent_marketing_detail_description,
                    descriptions = details,
                )
                // The detail fragment reads the category from its arguments under the key
                // "Details", so the key and the Parcelable type must match what that fragment
                // expects.
                val arguments = Bundle()
                arguments.putParcelable("Details", category)
                val output = CookieDetailFragment()
                output.arguments = arguments
                // Showing through the cookies dialog's childFragmentManager makes the detail a
                // child of that dialog rather than of the activity.
                output.show((target as CookiesDialogFragment).childFragmentManager, "Cookies Detail Fragment")
            }

            4 -> {
                val onboardingFragment = target as OnboardingFragment
                // The completion event is logged before navigating and finishing, so it is
                // recorded even though the activity ends right after.
                onboardingFragment.eventTrackingManager.logEvent(AnalyticsEvent.ACTION_ONBOARDING_COMPLETED)
                // `viewModel` is a lazy holder; `.value` creates the view model on first use.
                onboardingFragment.viewModel.value.navigateAfterSignUp()
                // The host activity is finished only after navigation has been requested.
                onboardingFragment.requireActivity().finish()
            }

            5 -> {
                val itemDetailsActivity = target as ManufacturerItemDetailsActivity
                // The inactive flag is cleared before back is dispatched, so observers of
                // `isActive` see the change before any back handling runs.
                itemDetailsActivity.viewModel.isActive.value = false
                itemDetailsActivity.onBackPressedDispatcher.onBackPressed()
            }

            6 -> {
                (target as ExplanationAdapter.ExplanationViewHolder).itemChangedCallback.onDataChanged()
            }

            7 -> {
                val aboutActivity = target as ManufacturerAboutActivity
                // Logs the same onboarding-completed event as branch 4 before closing the screen.
                aboutActivity.eventTrackingManager.logEvent(AnalyticsEvent.ACTION_ONBOARDING_COMPLETED)
                aboutActivity.finish()
            }

            8 -> {
                (target as PhonePromptFragment).presenter.positiveBtnClicked()
            }

            9 -> {
                val purchaseActivity = target as PurchaseSuccessActivity
                // The tag decides the path: INSTAGRAM opens a chooser sheet, and any other tag
                // must be a SharingButtonTag handled below.
                if (view.tag == SharingButtonTag.INSTAGRAM) {
                    // For this path the share helper must already be set; the assertion throws
                    // otherwise.
                    val shareHelper = purchaseActivity.viewModel.shareHelper!!
                    // Finds activities in the Instagram package that accept an image send. When
                    // none match, the sheet is still shown, with an empty list.
                    val intent = Intent(Intent.ACTION_SEND)
                        .setType("image/*")
                        .setPackage("com.instagram.android")
                    val packageManager = shareHelper.context.packageManager
                    // Each ResolveInfo becomes one ShareTargetItem, with its icon and label loaded
                    // through the same package manager.
                    val targetItems = shareHelper.context.packageManager.queryIntentActivities(intent, 0)
                        .map { resolveInfo ->
                            ShareTargetItem(
                                icon = resolveInfo.loadIcon(packageManager),
                                name = resolveInfo.loadLabel(packageManager).toString(),
                                packageClassName = resolveInfo.activityInfo.name,
                            )
                        }
                    ShareSelectorSheet(
                        purchaseActivity,
                        ArrayList(targetItems),
                        {
                            // The story and feed callbacks both run on Dispatchers.IO in
                            // viewModelScope, so the work is tied to the view model's lifetime,
                            // not the sheet's.
                            purchaseActivity.viewModel.viewModelScope.launch(Dispatchers.IO) { shareInstagramStory(purchaseActivity.viewModel) }
                        },
                        {
                            purchaseActivity.viewModel.viewModelScope.launch(Dispatchers.IO) { shareInstagramFeed(purchaseActivity.viewModel) }
                        },
                        purchaseActivity,
                    ).show()
                } else {
                    val viewModel = purchaseActivity.viewModel
                    // A tag that is not a SharingButtonTag throws here. A null tag also fails the
                    // cast.
                    val sharingButtonTag = view.tag as SharingButtonTag
                    // With no share helper, nothing in this path runs, not even the sharing and
                    // loading flags.
                    if (viewModel.shareHelper != null) {
                        // Both flags are raised before the platform is chosen, so they are already
                        // true for every tag, including tags that do nothing.
                        viewModel.isSharing.value = true
                        val isLoading = viewModel.loadingEvent
                        isLoading.value = true
                        when (sharingButtonTag) {
                            SharingButtonTag.FACEBOOK -> {
                                if (viewModel.shareCallbackManager != null) {
                                    val shareUrl = viewModel.sharingUrl
                                    // The link is shared only when the URL is non-empty and a
                                    // callback manager exists. The helper's context must be an
                                    // Activity for the dialog cast.
                                    if (!shareUrl.isNullOrEmpty() && viewModel.shareCallbackManager != null) {
                                        val shareHelper = viewModel.shareHelper
                                        if (shareHelper != null) {
                                            val url = viewModel.sharingUrl!!
                                            val callbackManager = viewModel.shareCallbackManager!!
                                            val content = ShareLinkContent.Builder()
                                                .setContentUrl(Uri.parse(url))
                                                .setShareHashtag(ShareHashtag.Builder().setHashtag("#TooGoodToGo").build())
                                                .build()
                                            // The dialog is shown and then given a callback that
                                            // sets `isSharing` back to false when the share
                                            // finishes.
                                            val shareDialog = ShareDialog(shareHelper.context as Activity)
                                            shareDialog.show(content)
                                            shareDialog.registerCallback(
                                                callbackManager,
                                                FacebookShareCallback { viewModel.isSharing.value = false },
                                            )
                                        }
                                        // Tracked whenever the URL and manager checks pass, even
                                        // if the helper check just above skips the dialog.
                                        viewModel.trackShare("Facebook")
                                    }
                                }
                            }

                            SharingButtonTag.SNAPCHAT -> {
                                // Leaves the loading flag true whether it was null, false or
                                // already true.
                                if (isLoading.value != null) {
                                    if (!isLoading.value!!) isLoading.value = true
                                } else {
                                    isLoading.value = true
                                }
                                // The Snapchat share runs on Dispatchers.IO in viewModelScope. The
                                // share is tracked as soon as it is launched, not when it
                                // completes.
                                viewModel.viewModelScope.launch(Dispatchers.IO) { shareSnapChat(viewModel) }
                                viewModel.trackShare("Snapchat")
                            }

                            SharingButtonTag.TWITTER -> {
                                val shareUrl = viewModel.sharingUrl
                                if (!shareUrl.isNullOrEmpty()) {
                                    viewModel.shareHelper!!
                                    // Builds a web-intent URI whose text is the encoded hashtag
                                    // and whose url parameter is the sharing URL as given.
                                    val uri = Uri.parse(
                                        String.format(
                                            "https://twitter.com/intent/tweet?text=%s&url=%s",
                                            Uri.encode("#TooGoodToGo"),
                                            viewModel.sharingUrl!!,
                                        )
                                    )
                                    // The VIEW intent is pinned to the Twitter app's package. It
                                    // is only published through `shareIntentEvent`, not started
                                    // here.
                                    val twitterIntent = Intent("android.intent.action.VIEW", uri)
                                    twitterIntent.setPackage("com.twitter.android")
                                    viewModel.shareIntentEvent.value = twitterIntent
                                    viewModel.trackShare("Twitter")
                                }
                            }

                            SharingButtonTag.GENERIC -> {
                                val shareUrl = viewModel.sharingUrl
                                if (!shareUrl.isNullOrEmpty()) {
                                    viewModel.shareHelper!!
                                    // The generic share intent is built from the sharing URL with
                                    // null as the second argument, then published the same way as
                                    // the Twitter intent.
                                    viewModel.shareIntentEvent.value = ShareHelper.createShareIntent(viewModel.sharingUrl!!, null)
                                    viewModel.trackShare("Other")
                                }
                            }

                            else -> {}
                        }
                    }
                }
            }

            10 -> {
                val accountActivity = target as AccountDetailsActivity
                accountActivity.onBackPressedDispatcher.onBackPressed()
            }

            11 -> {
                val privacyActivity = target as AlviZaActivity
                privacyActivity.finish()
            }

            12 -> {
                val trackingConsentActivity = target as TrackingConsentActivity
                // Only the necessary tracking is accepted: tracking is declined, the screen marked
                // shown and both times stamped before initialiseAllTracking saves the consent.
                with(trackingConsentActivity.viewModel) {
                    setTrackingAllowed(false)
                    markScreenShown()
                    recordAcceptedTime()
                    recordDeclinedTime()
                }
                trackingConsentActivity.initialiseAllTracking()
                // The opt-in is logged with the value "Necessary" after tracking is initialised
                // and before the screen closes.
                AnalyticsManager.instance.logEventWithValue(
                    eventName = AnalyticsEvent.ACTION_TRACKING_OPTIN,
                    keyObject = "Opt_In",
                    valueObject = "Necessary",
                )
                trackingConsentActivity.closeScreen()
            }

            13 -> {
                (target as AutoRefundActivity).requestRefund(RefundType.ORIGINAL_PAYMENT)
            }

            14 -> {
                // Seven taps, each within three seconds of the first one, open the server selection popup.
                (target as ServerSelectionPopup).run {
                    val clickTime = System.currentTimeMillis()
                    // Example: the first tap sees `lastUpdate` at 0, so it stamps time T and sets
                    // the count to 1. Taps up to T+3000 raise the count, and the seventh opens the
                    // popup. A tap at T+3500 stamps a new time and restarts the count at 1.
                    // Because `lastUpdate` changes only on a reset, the window is measured from
                    // the first tap. Taps after the seventh push the count past 7, so the popup
                    // opens once per window.
                    if ((lastUpdate != 0L) && (clickTime - lastUpdate <= 3000L)) {
                        selectedIndex++ // Register any additional clicks.
                    } else {
                        lastUpdate = clickTime // Save timestamp and start from zero all over again until a new click is made.
                        selectedIndex = 1
                    }
                    if (selectedIndex == 7) {
                        // Inflates the debug layout with no parent. The popup wraps its content in
                        // width and fills the height.
                        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        contentView = inflater.inflate(R.layout.debug_build_pop_up, null)
                        if (contentView != null) {
                            popupWindow = PopupWindow(
                                contentView,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                            )
                            val popupView = contentView!!
                            // The button and radio-group references are stored on the popup
                            // object, so its server actions can reach them later.
                            confirmButton = popupView.findViewById(R.id.btnConfirm)
                            cancelButton = popupView.findViewById(R.id.btnCancel)
                            serverGroup = popupView.findViewById(R.id.rgServerSelector)

                            (activity as LifecycleOwner).lifecycleScope.launch { loadServerList(this@run) }

                            // Confirm applies the selected server and cancel dismisses the popup,
                            // each through the popup object passed as `this`.
                            confirmButton?.setOnClickListener(SafeClickListener { ApplyServerAction(this).invoke() })
                            cancelButton?.setOnClickListener(SafeClickListener { PopupDismisser(this).invoke() })

                            // The popup is made focusable before it is shown centred over
                            // `anchorView`, and the background is dimmed only once it is showing.
                            popupWindow!!.isFocusable = true
                            popupWindow!!.showAtLocation(anchorView, Gravity.CENTER, 0, 0)
                            popupWindow!!.dimBackground()
                        }
                    }
                }
            }

            15 -> {
                (target as FeedbackBottomSheet).setRating(FeedbackRating.NEUTRAL)
            }

            16 -> {
                // The in-app message modal's own click (library code R8 merged in here).
                DefaultInAppMessageModalViewFactory::class.java.getDeclaredMethod("createInAppMessageView\$lambda\$1", DefaultInAppMessageModalViewFactory::class.java, View::class.java)
                    .apply { isAccessible = true }.invoke(null, target as DefaultInAppMessageModalViewFactory, view)
            }

            17 -> {
                (target as WebDialog).cancel()
            }

            else -> {
                // Toggles masking on the wrapped text view; when it has no text view, nothing
                // changes, not even the toggle.
                PasswordVisibilityToggle(target).apply {
                    textView?.let {
                        // The cursor end is read before the swap and put back afterwards. It is -1
                        // when there is no selection, and then it is not restored.
                        val selection = it.selectionEnd
                        if (it.transformationMethod is PasswordTransformationMethod) it.transformationMethod = null
                        else it.transformationMethod = PasswordTransformationMethod.getInstance()
                        if (selection >= 0) it.setSelection(selection)
                        // Refreshes the toggle so it matches the masking state that was just set.
                        updateToggle()
                    }
                }
            }
        }
    }
}
