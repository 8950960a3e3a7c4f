package app.tasks

import android.animation.ValueAnimator
import android.os.Handler
import android.transition.TransitionManager
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketViewModel
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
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
import app.notifications.OpenSystemNotificationSettingsAction

/**
 * Runs one of several unrelated tasks picked by taskId; payload must have the type that branch
 * casts to, or run throws ClassCastException. (The tasks that were the libraries' own - app locale
 * sync, fragment transition visibility, database, payment component, attribution, in-app message,
 * side sheet, time picker and messaging wake lock - are gone, the served libraries run their
 * own; so is task 18, whose fragment is known only by an R8 name and has no caller here.)
 */
class SwitchRunnable(
    @JvmField val taskId: Int,
    @JvmField val payload: Any?
) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> {
                // AppCompat's own locale sync (AppCompatDelegate), merged in here by the shrinker;
                // the served appcompat library runs it itself, so no caller in the app posts id 0.
                throw IllegalArgumentException("task 0 runs inside appcompat")
            }
            1 -> {
                val views: ArrayList<View> = payload as ArrayList<View>
                // 4 is View.INVISIBLE, set on every view of the list.
                views.forEach { it.visibility = 4 }
            }
            // Branches 2 and 3 check the payload type and then always throw.
            2, 3 -> {
                throw NullPointerException()
            }
            4 -> {
                // Adyen's component task, merged in here; the served adyen library posts its own.
                throw IllegalArgumentException("task 4 runs inside adyen")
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
                val vModel: FragmentFavoritesViewModel = fragment.viewModel
                val nextPage = vModel.currentPage
                // isLastPage is set only once the page being loaded is past maxPage; it is
                // never cleared here.
                if (nextPage > vModel.maxPage) {
                    vModel.isLastPage = true
                }
                // Advanced before loadPage, so the page number loaded is the value read before the
                // increment, starting from whatever currentPage held.
                vModel.currentPage = nextPage + 1
                fragment.requestPage(nextPage)
            }
            9 -> {
                val fragment: CardFragment = payload as CardFragment
                // Scheduled before proceed() so it still fires 500 ms later even if proceed()
                // takes time; Handler() binds to the calling thread's looper.
                Handler().postDelayed(androidx.activity.SwitchRunnable(10, fragment), 500L)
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
                    viewModel.impressionTracker!!
                        .trackEvent(AnalyticsEvent.SCREEN_DISCOVER_BUCKET, "Type", fillerType)
                }
            }
            12 -> {
                val controller: AnimationConstants = payload as AnimationConstants
                val binding: CardBinding = controller.binding
                binding.relativeLayout.animate().alpha(0f).setDuration(350L)
                val startHeight: Int = binding.cardView.getHeight()
                val titleHeight: Int = binding.nameText.getHeight()
                // Target height is the three text heights plus a 114 dp photo area; for example
                // 40+30+20 px text with 300 px photo gives 390 px.
                val textHeight: Int = (titleHeight + binding.titleText.getHeight()
                    + binding.addressText.getHeight())
                val photoHolderHeight: Int = 114.dpToPx()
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
                if (!activity.viewModel.arePushNotificationsEnabled(activity)) {
                    OpenSystemNotificationSettingsAction(activity).invoke()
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
            // 16 to 21 and the rest are tasks of AppsFlyer, Braze, material (side sheet, time
            // picker) and Firebase Messaging merged in here by the shrinker; those libraries post
            // their own runnables, so no caller in the app uses these ids.
            else -> throw IllegalArgumentException("task $taskId runs inside a library")
        }
    }
}
