package app.dispatch

import android.content.Context
/* Imports of the cases left out below:
import android.database.SQLException
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
*/
import android.view.animation.ScaleAnimation
import android.widget.Toast
/*
import androidx.fragment.app.SpecialEffectsController
*/
import app.auth.logout as clearSession
import app.auth.isNetworkConnected
import app.auth.logError
import app.databinding.AnimatedButtonBinding
import app.discover.DiscoverCarouselView
import app.discover.DiscoverRowAdapter
/*
import com.adyen.checkout.components.api.LogoConnectionTask
*/
import com.app.tgtg.R
/*
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.`DefaultInAppMessageViewWrapper$open$2`
import com.google.firebase.messaging.FirebaseMessaging
import fi.`h_2$a`
import java.util.Arrays
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import app.tasks2.l_2
import p4.`l_2$a`
*/
import retrofit2.HttpException
/*
import ud.v_2
import ud.x_2
*/

/**
 * Runs one of several unrelated jobs on the thread that executes it, picked by request; delegate
 * and payload are cast to the types that branch expects, so a mismatched pair throws
 * ClassCastException.
 */
class MultiTaskRunnable(val delegate: Any?, val request: Int, val payload: Any?) : Runnable {
    override fun run() {
        when (request) {
            /* The libraries' own tasks (androidx.core's font callback, fragment transitions, Room's multi-instance
               invalidation, Adyen's logo download), merged in here by the shrinker; the served libraries post their
               own, so they stay out of the build:
            0 -> (delegate as Callbacks.TypefaceCallback).onTypefaceLoaded(payload as Typeface)
            1 -> {
                val controller = this.delegate as SpecialEffectsController
                val operation = payload as SpecialEffectsController.Operation
                // The operation is dropped from both b and c on the controller, so neither still
                // holds it after this runs.
                controller.b.remove(operation)
                controller.c.remove(operation)
            }
            2 -> {
                val client = this.delegate as l_2
                val strArr = payload as Array<String>
                val tracker = client.b
                // The observers get a copy of the array, so later changes to strArr are not seen
                // by them.
                val copyOf = Arrays.copyOf(strArr, strArr.size)
                // Iteration runs while holding the lock on k, so the map cannot be changed during
                // the loop.
                synchronized(tracker.k) {
                    for ((key, value) in tracker.k) {
                        // Observers registered by the multi-instance client itself are skipped
                        if (key !is `l_2$a`) {
                            value.b(copyOf)
                        }
                    }
                }
            }
            3 -> LogoConnectionTask.c(this.delegate as LogoConnectionTask, payload as BitmapDrawable)
            */
            4 -> {
                val animatedButtonBinding = this.delegate as AnimatedButtonBinding
                val scaleAnimation = payload as ScaleAnimation
                /*
                val i = PurchaseSuccessActivity.UNSET
                */
                // A static of the success screen, nowhere in the tree, was read here and not used; the scale
                // animation starts on the image view.
                animatedButtonBinding.imageView.startAnimation(scaleAnimation)
            }
            5 -> {
                val discoverCarouselView = this.delegate as DiscoverCarouselView
                val discoverRowAdapter = payload as DiscoverRowAdapter
                val bucket = discoverCarouselView.getBucket()
                // A result of -1 means the bucket has no row, and then nothing is removed and no
                // refresh runs.
                val indexOfRowType = discoverRowAdapter.indexOfRowType(bucket)
                if (indexOfRowType != -1) {
                    discoverRowAdapter.rows.removeAt(indexOfRowType)
                    // The adapter is told which index was removed after the list is changed, so
                    // positions match its data.
                    discoverRowAdapter.notifyItemRemoved(indexOfRowType)
                    val onRefresh = discoverRowAdapter.onRefresh
                    if (onRefresh != null) {
                        onRefresh.invoke()
                    }
                }
            }
            6 -> {
                val context = this.delegate as Context
                val th = payload as Throwable
                if (isNetworkConnected(context)) {
                    if (th is HttpException) {
                        // A 401 with a connection clears the session and shows no toast; other
                        // HTTP codes and other errors show the busy message and are logged.
                        if (th.code() == 401) {
                            clearSession(context)
                        } else {
                            Toast.makeText(context, R.string.generic_error_servers_are_busy, 0).show()
                            logError(th)
                        }
                    } else {
                        Toast.makeText(context, R.string.generic_error_servers_are_busy, 0).show()
                        logError(th)
                    }
                } else {
                    // With no connection the error is not logged, and only the connectivity
                    // message is shown.
                    Toast.makeText(context, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, 0).show()
                }
            }
            /* The libraries' own tasks (Braze's in-app message, the Facebook SDK's view-tree hash, an event bus,
               futures, datatransport's forced upload, Firebase Messaging), merged in here by the shrinker; the
               served libraries or stand-ins run their own, so they stay out of the build:
            7 -> `DefaultInAppMessageViewWrapper$open$2`.a(this.delegate as DefaultInAppMessageViewWrapper, payload as ViewGroup)
            8 -> {
                val str = this.delegate as String
                val treeHasher = payload as oc.f_2
                val TAG = oc.f_2.e
                // The hash and send are skipped when ed.a_2.b returns true for this class, and any
                // throwable inside is passed to ed.a_2.a instead of escaping.
                if (!ed.a_2.b(oc.f_2::class.java)) {
                    try {
                        val charset = Charsets.UTF_8
                        val bytes = str.toByteArray(charset)
                        val hashMessage = zc.m0_2.u("MD5", bytes)
                        val date = kc.a_2.m
                        val instance = kc.a_2.b_2.b()
                        // The tree is only sent again when its MD5 differs from the last one
                        if (hashMessage == null || hashMessage != treeHasher.d) {
                            treeHasher.b(oc.f_2.a_2.a(str, instance, kc.s.b()), hashMessage)
                        }
                    } catch (th2: Throwable) {
                        ed.a_2.a(oc.f_2::class.java, th2)
                    }
                }
            }
            9 -> {
                val entry2: Map.Entry<*, *> = delegate as Map.Entry<*, *>
                val event = payload as bj.a_2
                (entry2.key as bj.b_2).a(event)
            }
            10 -> {
                val callable = this.delegate as Callable<*>
                val callback = payload as fi.h_2.b_2
                try {
                    val call = callable.call()
                    val future = (callback as `h_2$a`).`this$0`
                    // A null result is replaced with j2.a_2.h before it is set on the future, and
                    // completion runs only when that set succeeds.
                    val value = if (call == null) j2.a_2.h else call
                    if (j2.a_2.g.b(future, null, value)) {
                        j2.a_2.d(future)
                    }
                } catch (e: Exception) {
                    (callback as `h_2$a`).a(e)
                }
            }
            11 -> {
                val reportQueue = this.delegate as qi.b_2
                val countDownLatch = payload as CountDownLatch
                try {
                    val transport = reportQueue.g
                    val priority = rd.d_2.HIGHEST
                    if (transport !is v_2) {
                        // The forced send only works with a v_2 transport; any other type fails
                        // here, and that exception is not caught by the SQLException handler.
                        throw IllegalArgumentException("Expected instance of TransportImpl.")
                    }
                    val transportContext = transport.a.e(priority)
                    x_2.a().d.a(transportContext, 1)
                } catch (e: SQLException) {
                    // A failed forced send still releases the latch below
                }
                // Runs after a send or a caught SQLException, so a waiting thread is released in
                // those cases.
                countDownLatch.countDown()
            }
            else -> FirebaseMessaging.g(this.delegate as FirebaseMessaging, payload as wf.h_2<*>)
            */
        }
    }
}
