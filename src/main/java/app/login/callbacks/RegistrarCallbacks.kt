/*
 * Gathers several unrelated callback interfaces in one class, and the constructor's type number
 * picks the branch that e and g take. Several methods read their input directly: a JSON reader is
 * turned into a built object, the installer package name becomes a string, and a container yields
 * an executor or a registrar result. g acts only when enabled is true and keeps process-wide
 * effects: it sets a flag, sends a settings request, or starts a repeating schedule. The class
 * holds no state besides type.
 */
package app.login.callbacks

import android.content.Context
import android.util.Base64
import android.util.JsonReader
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import java.io.IOException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kc.l0_2
import app.osdata.b0_2
import org.json.JSONException
import zc.c0_2

/**
 * In e, type 0 returns the scheduled executor, 1 the dynamic-link result, and any other value the
 * messaging result. In g, 2, 3 and all other values pick three separate actions. The other methods
 * ignore type.
 */
class RegistrarCallbacks(val type: Int) : wf.d_2, com.google.android.material.tabs.d_2.b_2,
        zc.s.a_2, be.r_2.a_2<Throwable, Any>, lj.f_2.a_2,
        ej.a_2.a_3, ni.a_2.a_3<Any>, ei.e_2<Any> {

    override fun a(tab: TabLayout.g) {
    }

    /**
     * This method never returns normally: every throwable is wrapped as the cause of a
     * lock-timeout SynchronizationException.
     */
    override fun apply(e: Throwable): Any {
        throw SynchronizationException(
            "Timed out while trying to acquire the lock.", e
        )
    }

    override fun b(e: Exception) {
    }

    /**
     * Reads one binary image entry of a crash report.
     */
    @Throws(IOException::class)
    override fun d(reader: JsonReader): Any {
        // Keys may come in any order. A key that is missing leaves its builder field unset, and
        // builder.a() builds the result only after the whole object has been read.
        val builder = mi.o_2.a_2()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "name" -> {
                    // A null name is rejected with NullPointerException("Null name") instead of
                    // being stored.
                    builder.c = reader.nextString() ?: throw NullPointerException("Null name")
                }
                "size" -> {
                    builder.b = reader.nextLong()
                }
                "uuid" -> {
                    // The uuid text must be Base64 without line wrapping, or decode throws
                    // IllegalArgumentException. The decoded bytes become a String in the charset
                    // b0_2.a.
                    val bytes = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                    builder.d = String(bytes, b0_2.a)
                }
                "baseAddress" -> {
                    builder.a = reader.nextLong()
                }
                else -> {
                    // Unknown keys are skipped so the reader stays positioned at the next name.
                    reader.skipValue()
                }
            }
        }
        // Closes the object so the caller's reader is left after this entry.
        reader.endObject()
        return builder.a()
    }

    override fun e(container: ei.r_2): Any {
        return when (type) {
            0 -> {
                // The cast throws ClassCastException if the stored value is not a
                // ScheduledExecutorService.
                ExecutorsRegistrar.a.get() as ScheduledExecutorService
            }
            1 -> {
                FirebaseDynamicLinkRegistrar.a(container)
            }
            else -> {
                FirebaseMessagingRegistrar.a(container)
            }
        }
    }

    override fun f(context: Context): String {
        val installerPackageName: String? =
            context.packageManager.getInstallerPackageName(context.packageName)
        // With no recorded installer the result is an empty string. Otherwise the package name
        // goes through FirebaseCommonRegistrar.a.
        return if (installerPackageName != null) {
            FirebaseCommonRegistrar.a(installerPackageName)
        } else {
            ""
        }
    }

    /**
     * Every branch does nothing when enabled is false.
     */
    override fun g(enabled: Boolean) {
        when (type) {
            2 -> {
                if (enabled) {
                    // Only ever sets the flag to true, so passing false never clears it.
                    kc.s.m = true
                }
            }
            3 -> {
                // Requests the cloud bridge settings
                if (enabled) {
                    val tag = nc.d_2.b
                    val behavior = kc.b0_2.APP_EVENTS
                    try {
                        val callback = nc.c_2()
                        // Builds a GET to kc.s.b() followed by /cloudbridge_settings, using the
                        // callback created above.
                        val request = kc.u_2(
                            null, kc.s.b() + "/cloudbridge_settings", null,
                            kc.a0_2.GET, callback, 32
                        )
                        // The request is logged before request.d() sends it. A JSONException from
                        // these steps is logged instead of thrown.
                        c0_2.a_2.b(behavior, tag, " \n\nCreating Graph Request: \n=============\n%s\n\n ", request)
                        request.d()
                    } catch (e: JSONException) {
                        c0_2.a_2.b(behavior, tag, " \n\nGraph Request Exception: \n=============\n%s\n\n ", zl.d_2.b(e))
                    }
                }
            }
            else -> {
                if (enabled) {
                    val lock = cd.c_2::class.java
                    // Locking on the class object serializes concurrent enables. getAndSet(true)
                    // then lets the setup run only once, because later calls read true and skip
                    // it.
                    synchronized(lock) {
                        // When ed.a_2.b returns true for the class, the whole block is skipped.
                        // Any throwable inside is handed to ed.a_2.a with the class instead of
                        // propagating.
                        if (!ed.a_2.b(lock)) {
                            try {
                                if (!cd.c_2.a.getAndSet(true)) {
                                    if (l0_2.b()) {
                                        cd.c_2.a()
                                    }
                                    if (!ed.a_2.b(cd.a_2::class.java)) {
                                        try {
                                            // Runs cd.a_2.d at once and then every 500 ms on
                                            // cd.a_2.b. A scheduling failure goes to ed.a_2.a.
                                            cd.a_2.b.scheduleAtFixedRate(cd.a_2.d, 0L, 500, TimeUnit.MILLISECONDS)
                                        } catch (e: Throwable) {
                                            ed.a_2.a(cd.a_2::class.java, e)
                                        }
                                    }
                                }
                            } catch (e: Throwable) {
                                ed.a_2.a(lock, e)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun h(value: ej.b_2) {}
}
