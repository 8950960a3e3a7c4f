package androidx.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.appcompat.widget.d2_2
import androidx.work.impl.background.systemalarm.c_2
import app.auth.AnimationCallbacks
import app.callbacks.CallbackRegistry
import app.checkout.payment.EmbeddedCheckoutFragment
import app.manufacturer.about.ManufacturerAbout1Fragment
import app.manufacturer.details.CheckoutViewModel
import app.navigation.NavigationEvent
import app.order.ui.CardFragment
import purchasesuccess.ScaleInAnimationAction
import app.postpurchase.email.EmailPromptFragment
import app.postpurchase.phone.PhonePromptFragment
import state.ViewState
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.unlock.UnlockHiddenStoreActivity
import com.appsflyer.internal.AFc1wSDK

/**
 * Runnable that runs one of several unrelated actions, picked by caseId, against target. Each case
 * casts target to its own type, so a target that does not match its caseId fails with
 * ClassCastException when run.
 */
class SwitchRunnable(
    @JvmField val caseId: Int,
    @JvmField val target: Any
) : Runnable {

    override fun run() {
        when (caseId) {
            0 -> {
                (target as ComponentActivity).invalidateMenu()
            }

            1 -> {
                (target as d2_2).c(false)
            }

            2 -> {
                (target as androidx.biometric.p_2).b.u = false
            }

            3 -> {
                (target as androidx.emoji2.text.l_2.b_2).c()
            }

            4 -> {
                // The cast still checks the target type, and then this case always throws
                // NullPointerException.
                target as p4.p_2
                throw NullPointerException()
            }

            5 -> {
                val this_runnable = (target as p4.z_2)
                // The flag s goes false to true once, so the observer p is registered only on the
                // first run.
                if (this_runnable.s.compareAndSet(false, true)) {
                    val liveDataRegistry = this_runnable.l.e
                    val invalidationTracker_observer = this_runnable.p
                    liveDataRegistry.a(p4.j_2.e_2(liveDataRegistry, invalidationTracker_observer))
                }

                // Recompute loop: only the thread that wins the computing flag evaluates o. It
                // runs again if invalid was set back to true while computing, so no invalidation
                // between runs is lost.
                var computed = false
                do {
                    val computing = this_runnable.r
                    val invalid = this_runnable.q
                    if (computing.compareAndSet(false, true)) {
                        try {
                            var value: Any? = null
                            computed = false
                            // Each pass clears invalid before calling o, so an invalidation during
                            // the call sets it again and forces another pass.
                            while (invalid.compareAndSet(true, false)) {
                                try {
                                    value = this_runnable.o.call()
                                    computed = true
                                } catch (e: Exception) {
                                    // A checked exception from o is wrapped and rethrown; the
                                    // finally below still clears computing, so later runs are not
                                    // blocked.
                                    throw RuntimeException(
                                        "Exception while computing database live data.",
                                        e
                                    )
                                }
                            }
                            // Publish only when o actually ran; if invalid was already false
                            // nothing is delivered.
                            if (computed) {
                                this_runnable.i(value)
                            }
                        } finally {
                            // Always release computing, even on failure, or no later run could
                            // ever compute.
                            computing.set(false)
                        }
                    } else {
                        // Another thread holds computing and will see any pending invalidation
                        // itself, so this thread stops.
                        computed = false
                    }
                } while (computed && invalid.get())
            }

            6 -> {
                val this_runnable = (target as c_2)
                c_2.b(this_runnable)
            }

            7 -> {
                val this_runnable = (target as EmbeddedCheckoutFragment)
                this_runnable.showLoading()
            }

            8 -> {
                val this_runnable = (target as CheckoutViewModel)
                CheckoutViewModel.updateState(this_runnable, ViewState.Initial)
            }

            9 -> {
                val this_runnable = (target as ManufacturerAbout1Fragment)
                val bind = this_runnable.binding!!
                bind.animationView.e()
            }

            10 -> {
                val this_runnable = (target as CardFragment)
                this_runnable.order!!.rated = true
                this_runnable.order!!.overallRating = this_runnable.rating.overall.score
                this_runnable.updateOrder(this_runnable.order!!)
            }

            11 -> {
                val this_runnable = (target as EmailPromptFragment)
                // Caps the animation at half its length before playing it.
                val progress = 0.5f
                this_runnable.binding.animationView.setMaxProgress(progress)
                this_runnable.binding.animationView.e()
            }

            12 -> {
                val this_runnable = (target as PhonePromptFragment)
                val progress = 0.5f
                this_runnable.binding.animationView.setMaxProgress(progress)
                this_runnable.binding.animationView.e()
            }

            13 -> {
                val this_runnable = (target as PurchaseSuccessActivity)
                val bind = this_runnable.binding
                val animate_iconImage = bind.iconImage
                animate_iconImage
                    .animate()
                    .alpha(1f)
                    .setDuration(200L)
                // Scales from 40% to 90% width and 50% to 120% height, pivoting at the horizontal
                // centre and 80% down the view.
                ScaleAnimation(
                    0.4f, 0.9f, // fromX, toX
                    0.5f, 1.2f, // fromY, toY
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.8f
                ).apply {
                    duration = 300L
                    // Keeps the final scale after the animation ends instead of snapping back.
                    fillAfter = true
                    setAnimationListener(AnimationCallbacks(null, ScaleInAnimationAction(bind)))
                    animate_iconImage.startAnimation(this)
                }

                val staggered_views = arrayListOf(
                    bind.description,
                    bind.tvHashTag,
                    bind.sharingLayout,
                    bind.btnNegative
                )
                // Fades the views in one after another: delays are 800, 1100, 1400 and 1700 ms,
                // each fade lasting 300 ms.
                staggered_views
                    .forEachIndexed { index, view ->
                        view
                            .animate()
                            .alpha(1f)
                            .setDuration(300L)
                            .setStartDelay(800L + index * 300)
                    }
            }

            14 -> {
                val this_runnable = (target as SolbeNiaActivity)
                val model = this_runnable.viewModel
                val navigationEvent: NavigationEvent =
                    NavigationEvent(
                        UnlockHiddenStoreActivity::class.java,
                        Bundle(),
                        false,
                        true,
                        false,
                        false,
                        52
                    )
                model.requestGate.l(navigationEvent)
            }

            15 -> {
                val this_runnable = (target as AFc1wSDK)
                AFc1wSDK.b(this_runnable)
            }

            16 -> {
                val this_runnable = (target as CallbackRegistry.TaskSuccessListener)
                this_runnable.onError()
            }

            else -> {
                val this_runnable = (target as com.google.firebase.messaging.w_2)
                // Writes under the lock on d so the list cannot change while it is being joined.
                synchronized(this_runnable.d) {
                    val editor: SharedPreferences.Editor = this_runnable.a.edit()
                    val key = this_runnable.b
                    val builder = StringBuilder()
                    // Every entry is followed by the separator, including the last one.
                    for (entry in this_runnable.d) {
                        builder.append(entry)
                        builder.append(this_runnable.c)
                    }
                    // commit() writes synchronously on this thread rather than in the background.
                    editor.putString(key, builder.toString()).commit()
                }
            }
        }
    }
}
