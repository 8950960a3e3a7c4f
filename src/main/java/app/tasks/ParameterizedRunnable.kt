package app.tasks

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import android.view.View
import android.view.animation.TranslateAnimation
import androidx.coordinatorlayout.widget.CoordinatorLayout
/* Imports of the cases left out below:
import androidx.fragment.app.strictmode.Violation
import co.datadome.sdk.CaptchaActivity
import co.datadome.sdk.DataDomeSDK
*/
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
/*
import com.facebook.login.widget.LoginButton
import app.reservation.ReservationController
import app.tasks.t_2
*/

/**
 * Runs one of several tasks picked by kind, with two payloads whose types depend on the branch.
 */
class ParameterizedRunnable(
    @JvmField val secondParam: Any?,
    @JvmField val kind: Int,
    @JvmField val tag: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            /* The libraries' own tasks (appcompat's locale executor, fragment strict mode, the DataDome captcha),
               merged in here by the shrinker; the served libraries post their own, so they stay out of the build:
            0 -> {
                val executor: t_2.a_2 = secondParam as t_2.a_2
                val runnable: Runnable = tag as Runnable

                try {
                    runnable.run()
                } finally {
                    executor.a()
                }
            }
            1 -> {
                val fragment_layout: String? = secondParam as String?
                val violation: Violation = tag as Violation
                Log.e("FragmentStrictMode",
                    "Policy violation with PENALTY_DEATH in $fragment_layout", violation as Throwable)
                // Logged first so the message appears before the rethrown violation ends the
                // process.
                throw violation as Throwable
            }
            2 -> {
                val client: co.datadome.sdk.a_2 = secondParam as co.datadome.sdk.a_2
                val thirdParam: String? = tag as String?
                val context: Context? = client.b.get()
                // Without a live context no captcha can start; the error is reported only when a
                // listener is set.
                if (context == null) {
                    if (client.f != null) {
                        client.logEvent(DataDomeSDK.a_2.NULL_CONTEXT.a("sdk"))
                        client.f.onError(504, "Empty application context.")
                        Log.e("DataDome", "Unexpected null context passed to the SDK")
                    }
                } else {
                    val cookie: String = client.a()
                    val intent: Intent = Intent()
                    intent.setClass(context, CaptchaActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    intent.putExtra("cookie", cookie)
                    intent.putExtra("captcha_url", thirdParam)
                    intent.putExtra("backBehaviour", client.a)
                    // Cookie headers and the flag are attached only when the static flag is on and
                    // the list is non-empty.
                    if (co.datadome.sdk.a_2.o) {
                        val cookieHeaders: ArrayList<String>? = client.h
                        if (cookieHeaders != null && cookieHeaders.size > 0) {
                            intent.putStringArrayListExtra("cookieHeaders", cookieHeaders)
                            intent.putExtra("isSfcc", co.datadome.sdk.a_2.o)
                        }
                    }

                    val filter: IntentFilter = IntentFilter("co.datadome.sdk.CAPTCHA_RESULT")
                    // Any earlier receiver is unregistered before a new one is registered, so at
                    // most one listens for captcha results.
                    if (client.i != null) {
                        j4.a_2.a(context).d(client.i)
                    }

                    client.i = client.b_2(client.f)
                    j4.a_2.a(context).b(client.i, filter)
                    // The receiver is registered before the activity starts so no result is
                    // missed.
                    context.startActivity(intent)
                }
            }
            */
            3 -> {
                val activity: OrderActivity = secondParam as OrderActivity
                val animation: TranslateAnimation = tag as TranslateAnimation
                (activity.findCachedView(R.id.orderBottomSheet) as CoordinatorLayout).startAnimation(animation)
                // Height is read right after the animation starts, not after it ends.
                activity.sheetStartHeight = (activity.findCachedView(R.id.orderBottomSheet) as CoordinatorLayout).getHeight()
            }

            /* A reservation's reset, whose controller class is nowhere in the tree and which nothing posts (the checkout's
               own resets, EmbeddedCheckoutFragment's posted resetCheckout and PaymentErrorObserver3, call its view model
               directly), and the libraries' own tasks (Facebook login and app settings, Firebase components and
               messaging), merged in here by the shrinker; the served libraries post their own. They stay out of the build:
            4 -> {
                val controller: ReservationController = secondParam as ReservationController
                androidx.activity.h_2.f(tag)
                controller.reset()
            }
            5 -> {
                val listener: zc.w_2.b_2 = secondParam as zc.w_2.b_2
                listener.onSuccess()
            }
            6 -> {
                val view: LoginButton = secondParam as LoginButton
                val permissions: zc.v_2? = tag as zc.v_2?

                if (ed.a_2.b(view) || permissions == null) {
                    return
                }

                try {
                    if (permissions.c && view.getVisibility() == View.VISIBLE) {
                        view.g(permissions.b)
                    }
                } catch (e: Throwable) {
                    ed.a_2.a(view, e)
                }
            }

            7 -> {
                val holder: ei.p_2 = secondParam as ei.p_2
                val provider: ej.b_2 = tag as ej.b_2

                // Only the initial sentinel value allows a provider; a second call throws.
                if (holder.c !== ei.p_2.e) {
                    throw IllegalStateException("provide() can be called only once.")
                }

                val callback: ej.a_2.a_3?
                synchronized(holder) {
                    callback = holder.b
                    holder.b = null
                    holder.c = provider
                }

                // The callback is invoked outside the lock; a null callback throws here.
                callback!!.h(provider)
            }

            else -> {
                val firebaseMessaging: com.google.firebase.messaging.j_2 = secondParam as com.google.firebase.messaging.j_2
                val intent: Intent? = tag as Intent?
                com.google.firebase.messaging.j_2.a(intent)
            }
            */
        }
    }
}
