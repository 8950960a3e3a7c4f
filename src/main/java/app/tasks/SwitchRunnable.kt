package app.tasks

import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.LocaleList
import android.transition.TransitionManager
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.n0_2
import com.adyen.checkout.components.base.BasePaymentComponent
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketViewModel
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.appsflyer.internal.AFc1wSDK
import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView
import com.google.android.material.sidesheet.SideSheetBehavior
import java.lang.ref.WeakReference
import app.auth.dpToPx
import app.browse.BrowseFragment
import app.databinding.CardBinding
import app.discover.AnimationConstants
import app.discover.item.FavoritesFragment
import app.discover2.AnimationUpdateListener
import app.order.ui.CardFragment
import app.ui.FeedbackBottomSheet
import analytics.AnalyticsEvent
import app.tasks.g
import app.tasks.t_2

/**
 * Runs one of several unrelated tasks picked by taskId; payload must have the type that branch
 * casts to, or run throws ClassCastException.
 */
class SwitchRunnable(
    @JvmField val taskId: Int,
    @JvmField val payload: Any?
) : Runnable {

    override fun run() {
        when (taskId) {
            // Applies stored app locales to the platform once per process on API 33 and later,
            // then sets the flag below on every level.
            0 -> {
                val context = payload as Context
                if (Build.VERSION.SDK_INT >= 33) {
                    val componentName: ComponentName = ComponentName(
                        context,
                        "androidx.appcompat.app.AppLocalesMetadataHolderService")
                    // The enabled state of this component marks that the sync already happened;
                    // once enabled, the whole block is skipped on later runs.
                    if (context.packageManager.getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        var applicationLocales: c3.h_2? = null
                        // Takes the locales from the first registered host that is still alive and
                        // has a context; collected hosts are skipped.
                        if (c3.a_2.a()) {
                            val hostsList: u.b_2<WeakReference<g>> = g.h_4
                            var localeManager: Any? = null
                            val iterator: u.c_2 = hostsList.a_2()
                            while (iterator.hasNext()) {
                                val weakHostRef: WeakReference<*> =
                                    iterator.next() as WeakReference<*>
                                val host: g? = weakHostRef.get() as g?
                                if (host != null) {
                                    val context1: Context? = host.f()
                                    if (context1 != null) {
                                        localeManager = context1.getSystemService("locale")
                                        break
                                    }
                                }
                            }

                            // With no host context to ask, the empty locale list is used.
                            if (localeManager != null) {
                                val localeList: LocaleList = g.b_2.a(localeManager)
                                applicationLocales = c3.h_2(c3.l_2(localeList))
                            } else {
                                applicationLocales = c3.h_2.b
                            }
                        } else {
                            applicationLocales = g.d
                            if (applicationLocales == null) {
                                applicationLocales = c3.h_2.b
                            }
                        }

                        // Stored tags are pushed to the platform only when it reports no app
                        // locales, so a platform setting is never overwritten.
                        if (applicationLocales.a.isEmpty()) {
                            val languageTags = t_2.b(context)
                            val systemLocaleManager: Any? =
                                context.getSystemService("locale")
                            if (systemLocaleManager != null) {
                                g.b_2.b(
                                    systemLocaleManager,
                                    g.a_2.a(languageTags))
                            }
                        }

                        // Enabled last, so a failure above leaves the sync to be retried on a
                        // later run; DONT_KILL_APP keeps the process alive.
                        context.packageManager.setComponentEnabledSetting(
                            componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP)
                    }
                }

                // Set even below API 33 or when the sync was skipped.
                g.g_3 = true
            }
            1 -> {
                val views: ArrayList<View> = payload as ArrayList<View>
                n0_2.c(views, 4)
            }
            // Branches 2 and 3 check the payload type and then always throw.
            2 -> {
                payload as p4.p_2
                throw NullPointerException()
            }
            3 -> {
                payload as p4.r_2
                throw NullPointerException()
            }
            4 -> {
                val paymentComponent: BasePaymentComponent<*, *, *, *> = payload as BasePaymentComponent<*, *, *, *>
                BasePaymentComponent.b(paymentComponent)
            }
            5 -> {
                val mStickyAddToCart: ConstraintLayout = payload as ConstraintLayout
                // 8 is View.GONE, so the bar also gives up its layout space.
                mStickyAddToCart.setVisibility(8)
            }
            6 -> {
                val activity = payload as MainActivity
                activity.hideAlertBanner()
            }
            7 -> {
                val fragment: BrowseFragment = payload as BrowseFragment
                fragment.handleDelayedUpdate()
            }
            8 -> {
                val fragment: FavoritesFragment = payload as FavoritesFragment
                val vModel: FragmentFavoritesViewModel = fragment.getViewModel()
                val nextPage = vModel.currentPage
                // hasMore is set only once the page being loaded is past prefetchDistance; it is
                // never cleared here.
                if (nextPage > vModel.prefetchDistance) {
                    vModel.hasMore = true
                }
                // Advanced before loadPage, so the page number loaded is the value read before the
                // increment, starting from whatever currentPage held.
                vModel.currentPage = nextPage + 1
                fragment.loadPage(nextPage)
            }
            9 -> {
                val fragment: CardFragment = payload as CardFragment
                // Scheduled before proceed() so it still fires 500 ms later even if proceed()
                // takes time; Handler() binds to the calling thread's looper.
                Handler().postDelayed(androidx.activity.b_2(10, fragment), 500L)
                fragment.proceed()
            }
            10 -> {
                val activity: PurchaseSuccessActivity = payload as PurchaseSuccessActivity
                // Begun before the visibility changes so the swap below is animated.
                TransitionManager.beginDelayedTransition(activity.binding.rootLayout)
                // 4 is INVISIBLE: the button keeps its space and is made unclickable as well; 0
                // shows btnPositive.
                activity.binding.primaryButton.setVisibility(4)
                activity.binding.primaryButton.setClickable(false)
                val btnPositive: View = activity.binding.btnPositive
                btnPositive.setVisibility(0)
            }
            11 -> {
                val viewModel: BrowseBucketViewModel = payload as BrowseBucketViewModel
                val fillerType: String? = viewModel.fillerType
                // Without a filler type no impression is tracked.
                if (fillerType != null) {
                    viewModel.impressionTracker
                        .trackEvent(AnalyticsEvent.SCREEN_DISCOVER_BUCKET, "Type", fillerType)
                }
            }
            12 -> {
                val controller: AnimationConstants = payload as AnimationConstants
                val binding: CardBinding = controller.binding
                binding.overlay.animate().alpha(0f).setDuration(350L)
                val startHeight: Int = binding.cardView.getHeight()
                val titleHeight: Int = binding.nameText.getHeight()
                // Target height is the three text heights plus a 114 dp photo area; for example
                // 40+30+20 px text with 300 px photo gives 390 px.
                val textHeight: Int = (titleHeight + binding.titleText.getHeight()
                    + binding.addressText.getHeight())
                val photoHolderHeight: Int = dpToPx(114)
                val pixelsToChange: Int = photoHolderHeight + textHeight
                val animator: ValueAnimator = ValueAnimator.ofInt(startHeight, pixelsToChange)
                val listener: AnimationUpdateListener = AnimationUpdateListener(2, controller)
                animator.addUpdateListener(listener)
                // Height animation waits the 500 ms delay, while the overlay fade is 350 ms, so
                // the overlay is gone before the card resizes.
                animator.setStartDelay(500L)
                animator.setDuration(500L)
                animator.start()
            }
            13 -> {
                val activity = payload as NotificationSettingsActivity
                // The request is shown only when the permission is not already granted.
                if (!activity.permissionHelper().isAllowed(activity)) {
                    activity.showPermissionRequest()
                }
            }
            14 -> {
                val activity = payload as ContactUsActivity
                activity.openEmailForm()
            }
            15 -> {
                val dialog: FeedbackBottomSheet = payload as FeedbackBottomSheet
                dialog.show()
            }
            16 -> {
                val sdk: AFc1wSDK = payload as AFc1wSDK
                AFc1wSDK.a(sdk)
            }
            17 -> {
                val frame_layout: View = payload as View
                InAppMessageImmersiveBaseView.b(frame_layout)
            }
            18 -> {
                val fragment: jd.h_2 = payload as jd.h_2
                fragment.D()
            }
            19 -> {
                val tracker: SideSheetBehavior<*>.c_2 = payload as SideSheetBehavior<*>.c_2
                tracker.b = false
                val sheetBehavior: SideSheetBehavior<*> = tracker.`this$0`
                val viewDragHelper: o3.c_2? = sheetBehavior.i
                // If the drag helper is still settling, this tracker is re-posted with the same
                // target; otherwise state 2 is finished by moving to the target directly.
                val settleHandled = viewDragHelper != null && viewDragHelper.g()
                if (settleHandled) {
                    tracker.a(tracker.a)
                } else if (sheetBehavior.h == 2) {
                    sheetBehavior.t(tracker.a)
                }
            }
            20 -> {
                val sideSheetLayout = payload as hh.d_2
                sideSheetLayout.t(true)
            }
            21 -> {
                val picker = payload as com.google.android.material.timepicker.c_2
                picker.s()
            }
            else -> {
                val wrappedIntent = payload as com.google.firebase.messaging.g0_2.a_2
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + wrappedIntent.a.getAction() + " Releasing WakeLock.")
                // Completes the pending result after the timeout so the held WakeLock is released.
                wrappedIntent.b.d(null as Any?)
            }
        }
    }
}
