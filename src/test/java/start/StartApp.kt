/*
 * Boots the app under Robolectric against a locally started backend and reports where its start-up
 * leads. The companion's lazy server is created and started on first access, which
 * StartedApplication.onCreate makes before anything else, so the port written into the preferences
 * is the live one. The test then builds the launcher activity. It repeatedly idles the main looper
 * and builds whatever activity the current one asked to start, then dumps the final screen's
 * visible texts and draws it into a bitmap. The server is stopped last.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.login.SplashActivity
import com.app.tgtg.model.remote.Server
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer

/**
 * The start command (README): starts the replacement backend, points the app at it through its own setting
 * (`TGTGas.PREF` / `currentServer`), boots [MainApplication] and the launcher activity under Robolectric, follows
 * the activities the app opens, prints where it went and the texts of the screen it reached, and saves a PNG of
 * that screen to target/start-screen.png. Not part of the test run (surefire excludes it); run it with
 * `mvn -B test -Dtest=StartApp` (`-Dstart.port=8080` to keep a fixed port).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.StartedApplication::class, qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /** The app as Android starts it, with the backend setting stored before its onCreate reads it. */
    class StartedApplication : MainApplication() {
        override fun onCreate() {
            val local = Server("Local", "127.0.0.1:${server.port}", production = false, https = false)
            // commit() returns only once the value is stored, before super.onCreate runs.
            getSharedPreferences("TGTGas.PREF", MODE_PRIVATE).edit().putString("currentServer", local.toJson()).commit()
            testing.createProviders(this)
            super.onCreate()
        }
    }

    @Test
    fun start() {
        println("Backend: ${server.baseUrl}")
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println("Started ${activity.javaClass.name}")
        // At most ten hops, ending early at the first activity that started nothing.
        for (step in 0 until 10) {
            idle()
            // nextStartedActivity removes the intent from the shadow's queue, so each start is
            // followed once.
            val next: Intent = shadowOf(activity).nextStartedActivity ?: break
            val target = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            println("-> ${target.name}")
            activity = Robolectric.buildActivity(target, next).setup().get()
        }
        idle()
        println("Screen reached: ${activity.javaClass.name}")
        val root = activity.window.decorView
        texts(root).forEach { println("  text: $it") }
        save(root, File("target/start-screen.png"))
        server.stop()
    }

    private fun idle() {
        // About one second of real time: each of 20 rounds runs what is due on the main looper,
        // then sleeps 50 ms so background threads can post their results.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun save(view: View, file: File) {
        // A view not yet laid out has size 0, which createBitmap rejects; 1080 by 1920 is used
        // then.
        val width = view.width.takeIf { it > 0 } ?: 1080
        val height = view.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    companion object {
        /**
         * Absent or non-numeric start.port gives 0; the server is started once, on first access.
         */
        val server: StubServer by lazy { StubServer(System.getProperty("start.port")?.toIntOrNull() ?: 0).start() }
    }
}
