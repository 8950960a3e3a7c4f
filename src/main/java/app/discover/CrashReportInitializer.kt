/*
 * Serves, depending on mode, as a JSON reader, a cursor-to-long mapper, a boolean callback or a
 * context-to-string function, through the four interfaces it implements. The g callback does the
 * main work. Mode 1 registers further callbacks and mode 2 calls into qc.a_2. Every other mode
 * installs a default uncaught-exception handler and then handles the CrashShield and ThreadCheck
 * features. The mode-3 instance that mode 1 registers takes that last branch.
 */
package app.discover

import android.content.Context
import android.database.Cursor
import android.os.Build
import android.util.JsonReader
import android.util.Log
import app.features.FeatureCallbacks
import app.login.callbacks.RegistrarCallbacks
import org.json.JSONException
import org.json.JSONObject
import java.io.File

// The mode selects which callback this instance acts as.
class CrashReportInitializer(val mode: Int) :
  zc.s.a_2,
  be.r_2.a_2,
  lj.f_2.a_2,
  ni.a_2.a_3 {

  override fun d(reader: JsonReader): Any? {
    return ni.a_2.b(reader)
  }

  override fun apply(value: Any?): Any {
    val cursor = value as Cursor
    val sharedConstant = be.r_2.g
    // Reads the first column of the next row as a long; an exhausted or empty cursor gives 0.
    return if (cursor.moveToNext()) cursor.getLong(0) else 0L
  }

  override fun g(enabled: Boolean) {
    when (mode) {
      1 -> {
        val sdkInstance = kc.s.a
        if (enabled && kc.l0_2.b()) {
          val featureInstance = zc.s.a
          // Three handlers are tied to CrashReport, ErrorReport and AnrReport only when enabled is
          // true and kc.l0_2.b() holds.
          zc.s.a(
            CrashReportInitializer(3),
            zc.s.b_2.CrashReport
          )
          zc.s.a(FeatureCallbacks(5), zc.s.b_2.ErrorReport)
          zc.s.a(RegistrarCallbacks(4), zc.s.b_2.AnrReport)
        }
      }
      2 -> {
        if (enabled && !ed.a_2.b(qc.a_2::class.java)) {
          try {
            qc.a_2.b = true
            qc.a_2.a.a()
          } catch (ex: Throwable) {
            ed.a_2.a(
              qc.a_2::class.java,
              ex
            )
          }
        }
      }
      else -> {
        if (enabled) {
          // The lock on dd.a_2.b makes the check of dd.a_2.c and the handler install one step, so
          // two threads enabling at once cannot both wrap the default handler.
          synchronized(dd.a_2.b) {
            val sdk = kc.s.a
            if (kc.l0_2.b()) {
              dd.a_2.a_3.a()
            }
            if (dd.a_2.c != null) {
              Log.w("dd.a", "Already enabled!")
            } else {
              val defaultUncaughtExceptionHandler =
                Thread.getDefaultUncaughtExceptionHandler()
              // The new handler wraps the previous default, which may be null, and then replaces
              // it.
              val threadCrashHandler = dd.a_2(
                defaultUncaughtExceptionHandler
              )
              dd.a_2.c = threadCrashHandler
              Thread.setDefaultUncaughtExceptionHandler(
                threadCrashHandler
              )
            }
          }
          val crashShieldFeatures = zc.s.a
          val crashShield = zc.s.b_2.CrashShield
          if (zc.s.c(crashShield)) {
            zh.b_2.d = true
            if (kc.l0_2.b()) {
              if (!zc.m0_2.y()) {
                val reportDir = a6.a_2.m()
                val files: Array<File> =
                  if (reportDir == null) arrayOf() else reportDir.listFiles(bd.d_2(0))
                    ?: arrayOf()
                val list = ArrayList<kc.u_2>()
                val length = files.size
                for (i in 0 until length) {
                  val report = bd.b_2(files[i])
                  if (report.b()) {
                    val obj = JSONObject()
                    // A JSONException skips only that report; the other reports are still added.
                    try {
                      obj.put("crash_shield", report.toString())
                      val requestConstant = kc.u_2.j
                      val pathPrefix = kc.s.b()
                      val path = String.format("%s/instruments", pathPrefix)
                      list.add(
                        kc.u_2.c_2.h(
                          null, path, obj, bd.a_2(report)
                        )
                      )
                    } catch (ignored: JSONException) {
                    }
                  }
                }
                // Requests go out as one batch, and only if at least one report qualified.
                if (!list.isEmpty()) {
                  val batch = kc.y_2(list)
                  val requestConstant = kc.u_2.j
                  zc.n0_2.e(batch)
                  val executor = kc.s.c()
                  kc.x_2(batch).executeOnExecutor(executor)
                }
              }
            }
            ed.a_2.b = true
          }
          val threadCheckFeatures = zc.s.a
          val threadCheck = zc.s.b_2.ThreadCheck
          if (zc.s.c(threadCheck)) {
            gd.a_2.a
          }
        }
      }
    }
  }

  override fun f(context: Context): String {
    val applicationInfo = context.applicationInfo
    // ApplicationInfo.minSdkVersion exists only from API 24, so older devices or a null info give
    // an empty string.
    return if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
      java.lang.String.valueOf(applicationInfo.minSdkVersion)
    } else ""
  }
}
