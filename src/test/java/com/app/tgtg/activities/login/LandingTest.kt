/*
 * Exercises the landing screen's Google and Facebook buttons end to end without the real
 * providers. Each test taps through the country and terms sheet, then plays the provider's part:
 * it takes the activity the app started for a result and delivers a prepared result intent back to
 * the landing screen with receiveResult. Google sign-in first needs installPlayServices to put the
 * two packages into the shadow package manager; Facebook needs its init provider started. Each
 * test then waits for the next screen and checks the stored user, and logOut runs after each test.
 */
package com.app.tgtg.activities.login

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import app.order.UserDataManager
import app.remote.api.ApiClientProvider
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.login.onboarding.OnboardingActivity
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.Storage
import com.google.android.gms.common.GooglePlayServicesUtilLight
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.LocalApp
import testing.checkBox
import testing.idle
import testing.logOut
import testing.screenshotTopWindow
import testing.startApp
import testing.tap
import testing.tapRow
import testing.topWindow
import testing.waitFor

/** The landing screen's third-party sign-in: the provider's answer comes back as Android hands it, an activity result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class, qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LandingTest {
    @After
    fun end() = logOut()

    @Test
    fun googleSignInOfANewUserSignsUpThroughTheTermsSheet() {
        // Installed before the app starts, so the packages are present from its first screen on.
        installPlayServices()
        val landing = startApp()
        tap(landing.window.decorView, "Continue with Google")
        idle()
        // The terms sheet is its own window, so every tap on it goes through topWindow.
        tap(topWindow(), "No country selected")
        idle()
        tapRow(topWindow(), "Denmark")
        idle()
        // The sheet window is looked up once and reused for the checkbox and the Sign up tap.
        val sheet = topWindow()
        checkBox(sheet)!!.performClick()
        screenshotTopWindow("google-terms")
        tap(sheet, "Sign up")
        idle()

        // Play services' sign-in screen, as the host runs it: it keeps the account it signed in and hands it back.
        val account = GoogleSignInAccount.zaa("g-1", "google-id-token-1", "new.google@example.com", "New Google", null, null, null, Long.MAX_VALUE / 2000, "g-1", emptySet<Scope>())
        Storage.getInstance(landing).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN)
        val signIn = shadowOf(landing).nextStartedActivityForResult
        // Pins the request code the sign-in screen was started with, which the result delivered
        // below answers.
        assertEquals(4321, signIn.requestCode)
        // Cleared so the later peek sees only the screen started after sign-in, not the sign-in
        // request still queued.
        shadowOf(landing).clearNextStartedActivities()
        // receiveResult matches the pending request by the same intent and delivers RESULT_OK with
        // the account and a success status.
        shadowOf(landing).receiveResult(signIn.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))

        waitFor { shadowOf(landing).peekNextStartedActivity() != null }
        assertEquals(OnboardingActivity::class.java.name, shadowOf(landing).nextStartedActivity.component!!.className)
        assertTrue(UserDataManager.isLoggedIn())
        assertEquals("DK", UserDataManager.getUserData().countryIso)
    }

    @Test
    fun facebookLoginOfAKnownUserLogsIn() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java) // Android starts the manifest's providers with the app
        // The account is created directly through the API with token fb-token-1 and vendor
        // FACEBOOK, so the later login with the same token finds an existing user; runBlocking
        // waits until it exists.
        runBlocking { // the user signed up with Facebook before
            ApiClientProvider.getInstance().apiService.signUpByThirdParty(
                SignUpByThirdPartyRequest(tokenId = "fb-token-1", signUpVendorId = "FACEBOOK", country = "DK", tcAccepted = true))
        }
        val landing = startApp()
        tap(landing.window.decorView, "Continue with Facebook")
        idle()
        tap(topWindow(), "No country selected")
        idle()
        tapRow(topWindow(), "Denmark")
        idle()
        checkBox(topWindow())!!.performClick()
        tap(topWindow(), "Sign up")
        idle()

        // Facebook's login screen, as the host runs it: it answers the app's request with the account's token.
        val login = shadowOf(landing).nextStartedActivityForResult
        shadowOf(landing).clearNextStartedActivities()
        // The request the app sent is read back from the started intent, so the token below
        // answers it with exactly the permissions it asked for.
        val request = login.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        // The token string equals the one signed up with above; the app id is the one the SDK was
        // set up with, and the remaining fields are left null.
        val token = AccessToken("fb-token-1", FacebookSdk.getApplicationId(), "fb-user-1", request.permissions, null, null, null, null, null, null)
        // createTokenResult wraps the token as a successful answer to that request, under the key
        // the login fragment reads.
        shadowOf(landing).receiveResult(login.intent, Activity.RESULT_OK,
            Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)))

        waitFor { shadowOf(landing).peekNextStartedActivity() != null }
        val next = shadowOf(landing).nextStartedActivity
        // A known user goes on to the location picker instead of onboarding, unlike the new Google
        // user.
        assertEquals(LocationPickerActivity::class.java.name, next.component!!.className) // no location permission yet
        assertTrue(UserDataManager.isLoggedIn())
    }

    /** The device's Play Store and Play services, signed as Google signs them, as a phone with Google sign-in has them. */
    private fun installPlayServices() {
        // Reads a static array field of a Play services class by reflection; isAccessible lets the
        // private field be read, and get(null) works because it is static.
        val known = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza").apply { isAccessible = true }.get(null) as Array<*>
        // Invokes a private method declared on the superclass of the array's first element; the
        // ByteArray it returns becomes the signature of both packages.
        val cert = known[0]!!.javaClass.superclass.getDeclaredMethod("zzf").apply { isAccessible = true }.invoke(known[0]) as ByteArray
        for (name in listOf("com.android.vending", "com.google.android.gms")) {
            shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
                packageName = name
                // The installed version equals the version code the client library was built with.
                versionCode = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
                @Suppress("DEPRECATION")
                signatures = arrayOf(Signature(cert))
                // FLAG_SYSTEM with enabled = true installs each as an enabled system app.
                applicationInfo = ApplicationInfo().apply { packageName = name; flags = ApplicationInfo.FLAG_SYSTEM; enabled = true }
            })
        }
    }
}
