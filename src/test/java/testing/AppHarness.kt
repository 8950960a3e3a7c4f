/*
 * Helpers for Robolectric tests that drive the app against one backend shared by the whole run.
 * LocalApp prepares each test's device in order: it waits out the earlier test's late answers,
 * stores the backend address, refills stock and creates providers before the app's onCreate, then
 * clears the server choice and user that statics carried over. Tests then log in through the app's
 * own API client, follow the chain of started activities and act on views found by their visible
 * text, pumping the main looper to wait. Views are drawn into bitmaps for screenshots and colour
 * checks.
 */
package testing

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.order.UserDataManager
import app.remote.api.ApiClientProvider
import app.repository.AuthRepository
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.login.SplashActivity
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * What the job tests share: the app as Android starts it, pointed at the replacement backend through its own
 * `currentServer` setting, a logged-in user, and a user's steps on the screens the app opens.
 * Use with `@Config(application = LocalApp::class)`.
 */
open class LocalApp : MainApplication() {
    override fun onCreate() {
        // First, so answers still due to the earlier test land before this device's state is set.
        settle()
        // commit() stores it before super.onCreate reads currentServer.
        getSharedPreferences("TGTGas.PREF", MODE_PRIVATE).edit()
            .putString("currentServer", Server("Local", "127.0.0.1:${backend.port}", production = false, https = false).toJson())
            .commit()
        backend.refillStock() // each test meets the shelves as seeded, whatever earlier tests bought
        createProviders(this)
        super.onCreate()
        // A fresh device: the app's statics outlive an earlier test's app (server picked, user logged in).
        ApiClientProvider.currentServer = null
        // After super.onCreate, so the user left in the shared UserDataManager is cleared for this
        // test.
        logOut()
    }
}

/**
 * Lets the calls an earlier test of this run left going (a start's settings and session refresh, say) come back and
 * end on the main thread before the next test's device is set up: their answers would change that test's user.
 */
fun settle() {
    // Runs at least once, then while the backend answered in the last 300 ms, up to 5 s: with
    // answers every 100 ms it runs the full 5 s.
    val deadline = System.currentTimeMillis() + 5_000
    do {
        runCatching { shadowOf(Looper.getMainLooper()).idle() } // the earlier test's screens are gone: what fails there is its own
        Thread.sleep(20)
    } while (System.currentTimeMillis() - backend.lastAnswerAt < 300 && System.currentTimeMillis() < deadline)
}

/** Creates the manifest's content providers (androidx.startup's) before the app's onCreate, as Android does; Robolectric waits for their first use. */
fun createProviders(app: android.app.Application) =
    app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers
        ?.forEach { app.contentResolver.acquireContentProviderClient(it.authority)?.close() }

/** One replacement backend for all the tests of a run; each test uses its own users. */
val backend: StubServer by lazy { StubServer().start() }

/** Signs [email] up in [country] and logs in with the mailed PIN, storing the session as the app's login does. */
fun login(email: String, country: String = "DK"): String = runBlocking {
    // The app's own client, so the calls go to its configured server; runBlocking holds the caller
    // until both return.
    val api = ApiClientProvider.getInstance().apiService
    val signUp = api.signUpByEmail(SignUpByEmailRequest(country = country, email = email, tcAccepted = true))
    // The PIN is the backend's for the last login started for the address.
    val login = AuthRepository(api).authByRequestPin(AuthByRequestPinRequest(signUp.pollingId!!, backend.lastPinFor(email)!!, email))
    UserDataManager.storeTokens(login.accessToken, login.refreshToken, login.accessTokenTtlSeconds)
    login.user?.let { UserDataManager.storeUser(it) }
    email
}

/** Starts the launcher activity and follows each activity the app opens; returns the screen it reaches. */
fun startApp(intent: Intent? = null): Activity =
    follow(Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get())

/** Follows the activities that [from] opens, one after another, and returns the last one started. */
fun follow(from: Activity): Activity {
    var activity = from
    // At most ten hops, ending at the first activity that started nothing.
    for (step in 0 until 10) {
        idle()
        // nextStartedActivity takes the intent off the queue, so each start is built once.
        val next: Intent = shadowOf(activity).nextStartedActivity ?: break
        val target = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
        activity = Robolectric.buildActivity(target, next).setup().get()
    }
    idle()
    return activity
}

/** Runs the main looper for a while, letting background calls to the backend come back. */
fun idle(rounds: Int = 10) = repeat(rounds) {
    // About 300 ms of real time by default; idle() runs only what is already due and leaves the
    // looper's clock, so delayed posts wait.
    shadowOf(Looper.getMainLooper()).idle()
    Thread.sleep(30)
}

/** Runs the main looper until [condition] holds (at most 15 s), then asserts it. */
fun waitFor(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 15_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        // idleFor moves the looper's clock 100 ms a round, so delayed posts come due; the sleep
        // gives background threads real time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        Thread.sleep(30)
    }
    // Tested once more after the loop, so a condition never met fails the test.
    assertTrue(condition())
}

/** The texts a user sees under [view]. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The visible view under [root] whose text is [text] (the first one), for a click as the user does it. */
fun viewWithText(root: View, text: String): View? = when {
    // Whole-text match: Continue does not find "Continue with email"; children are searched
    // depth-first, in order.
    root.visibility != View.VISIBLE -> null
    root is TextView && root.text?.toString() == text -> root
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
    else -> null
}

/** Saves a PNG of [activity]'s screen as target/screens/[name].png, to look at once (run with @GraphicsMode(NATIVE)). */
fun screenshot(activity: Activity, name: String) {
    val view = activity.window.decorView
    // A size of 0, which createBitmap rejects, falls back to 1080 by 1920.
    val bitmap = Bitmap.createBitmap(view.width.takeIf { it > 0 } ?: 1080, view.height.takeIf { it > 0 } ?: 1920, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    File("target/screens/$name.png").apply { parentFile?.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** Taps the visible text [text] under [root] as a user does: the click goes to the row or button that holds it. */
fun tap(root: View, text: String) {
    var view: View = viewWithText(root, text) ?: throw AssertionError("no '$text' in ${texts(root)}")
    // Up to the nearest clickable ancestor, or the window's root view when there is none.
    while (!view.isClickable && view.parent is View) view = view.parent as View
    view.performClick()
}

/**
 * Forgets the app's one database: the next test is a fresh device, but the database object outlives the test in the
 * shared sandbox, and the orders it cached would show in a later test's screens. Call it after a test that opened
 * the main screen.
 */
fun forgetDatabase() {
    // The null receiver works because the field is static.
    com.app.tgtg.gateway.local.LocalDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}

/** The root views of the windows on screen (activities, dialogs and popups), the newest last. */
fun windowRoots(): List<View> = android.view.WindowManagerGlobal.getInstance().windowViews

/** The visible view showing [text] in the newest window that has one (a popup before the screen under it). */
fun viewOnScreen(text: String): View? = windowRoots().asReversed().firstNotNullOfOrNull { viewWithText(it, text) }

/** Taps [view] as a finger does: scrolled into sight, a press and a release at its centre, sent to its window. */
fun tap(view: View) {
    // immediate = true scrolls without animation; idle(3) lets the layout settle.
    view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
    idle(3)
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    // A view at (100, 400), 200 by 80, is pressed at (200, 440).
    val y = at[1] + view.height / 2f
    val t = android.os.SystemClock.uptimeMillis()
    // Through the root view, whatever lies over the centre receives the touch, as with a finger.
    view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
    view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
    idle(3)
}

/**
 * Like [waitFor], for what waits on the backend's answers: at most [seconds] s of real time, with the main looper's
 * clock going at about real speed ([waitFor]'s deadline is on that clock, which its idling moves on 100 ms a round).
 */
fun waitForBackend(seconds: Int = 30, condition: () -> Boolean) {
    // Each round is about 40 ms: 10 ms of looper clock plus a 30 ms sleep; 30 s gives 750 rounds.
    var rounds = seconds * 1000 / 40
    while (!condition() && rounds-- > 0) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        Thread.sleep(30)
    }
    assertTrue(condition())
}

/** Taps the row of a list (ListView, Spinner's list, …) under [root] that shows [text], as a user picks it. */
fun tapRow(root: View, text: String) {
    var row: View = viewWithText(root, text) ?: throw AssertionError("no '$text' in ${texts(root)}")
    // Reaching the window root before any list fails the test.
    while (row.parent !is android.widget.AdapterView<*>) row = row.parent as? View ?: throw AssertionError("'$text' is in no list")
    val list = row.parent as android.widget.AdapterView<*>
    // An adapter position, not a child index: the third row shown in a list scrolled past 5 items
    // is 7.
    val position = list.getPositionForView(row)
    // The row's adapter id goes to the list's item-click listener.
    list.performItemClick(row, position, list.getItemIdAtPosition(position))
}

/** The root view of the window shown last: a dialog, bottom sheet or popup over the screen. */
fun topWindow(): View = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(
    org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.view.WindowManager::class.java)).views.last()

/** Saves a PNG of the window shown last (a dialog, sheet or popup) as target/screens/[name].png. */
fun screenshotTopWindow(name: String) = screenshot(topWindow(), name)

/** Saves a PNG of [view] (e.g. a dialog's window) as target/screens/[name].png. */
fun screenshot(view: View, name: String) {
    // Here a size of 0 becomes 1 pixel rather than 1080 by 1920.
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    File("target/screens/$name.png").apply { parentFile?.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** Forgets the logged-in user (the app's objects outlive a test), so the next test starts logged out. */
fun logOut() {
    UserDataManager.storeTokens(null, null, null)
    UserDataManager.storeUser(null)
}

/** From the app's start, a user continues with e-mail and sends [address]; returns the screen that follows (terms for a new address, the code screen otherwise). */
fun continueWithEmail(address: String): Activity {
    val landing = startApp()
    tap(landing.window.decorView, "Continue with email")
    // The tap only queues the e-mail screen; follow builds it.
    val email = follow(landing)
    email.findViewById<android.widget.EditText>(com.app.tgtg.R.id.emailAccessInput)!!.setText(address)
    tap(email.window.decorView, "Continue")
    // peek leaves the intent queued for follow below.
    waitFor { shadowOf(email).peekNextStartedActivity() != null }
    return follow(email)
}

/** On the code screen, the user enters the code the backend mailed to [address]; waits for the screen that follows. */
fun enterMailedCode(code: Activity, address: String) {
    // IME_ACTION_DONE runs the field's editor-action listener as the keyboard's Done key would.
    code.findViewById<android.widget.EditText>(com.app.tgtg.R.id.emailCodeInput)!!.apply { setText(backend.lastPinFor(address)) }
        .onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
    waitFor { shadowOf(code).peekNextStartedActivity() != null }
}

/** The first check box under [view]. */
fun checkBox(view: View): android.widget.CheckBox? = when (view) {
    is android.widget.CheckBox -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { checkBox(view.getChildAt(it)) }
    else -> null
}

/** The colour [view] draws at ([x], [y]), or by default an eighth down its middle: its background clear of its text and border. */
fun colourAt(view: View, x: Int = view.width / 2, y: Int = view.height / 8): Int {
    // By default a 200 by 48 view is sampled at (100, 6); a size of 0 makes createBitmap throw.
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    return bitmap.getPixel(x, y)
}

/** Whether text of colour [text] reads on the opaque colour [under] (WCAG contrast of at least 4.5). */
fun readable(text: Int, under: Int): Boolean {
    // Shifts of 16, 8 and 0 take red, green and blue; each is made linear, then weighted.
    fun luminance(c: Int) = listOf(16, 8, 0).map { ((c shr it) and 255) / 255.0 }
        .map { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
        .let { (r, g, b) -> 0.2126 * r + 0.7152 * g + 0.0722 * b }
    // Sorted, so the order of the arguments does not matter.
    val (light, dark) = listOf(luminance(text), luminance(under)).sortedDescending()
    // Only under's alpha must be 255. Black on white gives 1.05 / 0.05 = 21; grey 0x777777 on
    // white gives about 1.05 / 0.2345 = 4.48 and fails.
    return under ushr 24 == 255 && (light + 0.05) / (dark + 0.05) >= 4.5
}
