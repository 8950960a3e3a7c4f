/*
 * Sets up the application process: it gives WorkManager a configuration using the injected Hilt
 * worker factory, gives Coil an image loader, and prepares shared state in onCreate in a fixed
 * order. onCreate assigns three preference stores to AppConfig before any AppConfig read, then
 * migrates or deletes old preference keys, builds the API client for the stored server, hands the
 * context to managers, applies consent defaults, starts analytics according to consent, and
 * finally registers the lifecycle listener and the RxJava error handler.
 */
package com.app.tgtg

import analytics.AnalyticsManager
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.remote.api.ApiClientProvider
import com.app.tgtg.model.remote.Server
import com.google.firebase.analytics.FirebaseAnalytics
import config.AppConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.di.CallbackAdapter
import app.di.HiltApplication
import coil.ImageLoader as AppImageLoader
import coil.ComponentRegistry as ComponentSet
import coil.ImageLoaderFactory as ImageLoaderProvider
import coil.ImageLoader as ImageLoaderSetup
import java.io.File
import javax.inject.Inject
import timber.log.Timber
import app.order.AppSettingsManager
import app.order.UserDataManager
import io.reactivex.plugins.RxJavaPlugins
import text.StringUtils
import app.auth.requiresTrackingConsent
import androidx.hilt.work.HiltWorkerFactory as AppWorkerFactory

open class MainApplication : HiltApplication(), Configuration.Provider, ImageLoaderProvider {
    @Inject lateinit var workerFactory: AppWorkerFactory
    @Inject lateinit var userDataManager: UserDataManager
    @Inject lateinit var appLifecycleListener: AppLifecycleListener

    /**
     * Each read of this property builds a new Configuration.
     */
    override val workManagerConfiguration: Configuration get() {
        val config = Configuration.Builder().setWorkerFactory(workerFactory).build()
        return config
    }

    override fun newImageLoader(): AppImageLoader {
        val imageLoader = ImageLoaderSetup.Builder(this)
        val components = ComponentSet.Builder()
        // Adds the media decoder on top of the default components.
        // Not on the class path here (coil's gif/video decoder artifact is not served):
        // components.add(MediaDecoder.Factory(0))
        imageLoader.components(components.build())
        return imageLoader.build()
    }

    override fun onCreate() {
        super.onCreate()
        // Timber.plant refuses a tree planted into itself and rebuilds its snapshot under a lock.
        Timber.plant(Timber.DebugTree())
        // The file is deleted once per install, guarded by a flag in its own preferences file; the
        // flag is written only after the delete, and any exception is swallowed so startup
        // continues, leaving the flag unset for the next launch.
        try {
            val sharedPref = getSharedPreferences("google_bug_154855417", MODE_PRIVATE)
            if (!sharedPref.contains("fixed")) {
                File(filesDir, "ZoomTables.data").delete()
                sharedPref.edit().putBoolean("fixed", true).apply()
            }
        } catch (ignore: Exception) {
        }

        AppConfig.settings = this.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE)
        AppConfig.pin = this.getSharedPreferences("TGTGp.PREF", Context.MODE_PRIVATE)
        AppConfig.appsettings = this.getSharedPreferences("TGTGas.PREF", Context.MODE_PRIVATE)
        // These legacy keys are removed on every launch; removing a key that is absent does
        // nothing.
        AppConfig.settings.edit().remove("password").remove("access_token").remove("fb_id").remove("latitude").remove("longitude").remove("IS_BUSINESS").apply()
        // "No selected location" is the default that stands for no value; an old location is moved
        // only when none is selected, e.g. location = X is copied to the user-prefixed _location
        // key and then removed, while an old key beside an existing selection stays.
        if ((AppConfig.prefs().getString("location", "No selected location") != "No selected location") && (AppConfig.selectedLocation() == "No selected location")) {
            val location = AppConfig.prefs().getString("location", "No selected location")!!
            AppConfig.prefs().edit().putString(AppConfig.userIdPrefix() + "_location", location).apply()
            AppConfig.prefs().edit().remove("location").apply()
        }
        if ((AppConfig.prefs().getString("_location", "No selected location") != "No selected location") && (AppConfig.selectedLocation() == "No selected location")) {
            val location = AppConfig.prefs().getString("_location", "No selected location")!!
            AppConfig.saveLocation(location)
            AppConfig.prefs().edit().remove("_location").apply()
        }
        // Only a stored true is removed; a stored false stays.
        if (AppConfig.prefs().getBoolean("_IsDiscoverTabPreferred", false)) {
            AppConfig.prefs().edit().remove("_IsDiscoverTabPreferred").apply()
        }
        // 0 means no custom radius; any other value is taken as kilometres, e.g. 25 becomes 25.0,
        // and the old key is then dropped.
        if (AppConfig.prefs().getInt("_customSelectedRadius", 0) != 0) {
            AppConfig.setRadiusKm(AppConfig.prefs().getInt("_customSelectedRadius", 0).toDouble())
            AppConfig.prefs().edit().remove("_customSelectedRadius").apply()
        }
        // Old named radii become kilometres, with miles at about 1.609 km each, e.g. THREE_MILES
        // gives 4.827; an unknown name sets nothing, yet the key is still removed.
        if (!StringUtils.matches(AppConfig.prefs().getString("_selectedRadius", "default"), "default", true)) {
            // Migrate the old named radius choices to a radius in kilometres
            when (AppConfig.prefs().getString("_selectedRadius", "default")) {
                "TEN_KM" -> AppConfig.setRadiusKm(10.0)
                "THIRTY_KM" -> AppConfig.setRadiusKm(30.0)
                "FIVE_KM" -> AppConfig.setRadiusKm(5.0)
                "FIFTEEN_KM" -> AppConfig.setRadiusKm(15.0)
                "TWO_MILE" -> AppConfig.setRadiusKm(3.218)
                "THREE_KM" -> AppConfig.setRadiusKm(3.0)
                "THREE_MILES" -> AppConfig.setRadiusKm(4.827)
                "FIVE_MILES" -> AppConfig.setRadiusKm(8.045)
                "TEN_MILES" -> AppConfig.setRadiusKm(16.09)
                "TWENTY_MILES" -> AppConfig.setRadiusKm(32.18)
            }
            AppConfig.prefs().edit().remove("_selectedRadius").apply()
        }
        // Any radius override is cleared on each start.
        AppConfig.setRadiusOverride(null)
        // When fromJson returns null, a default Server() is used.
        val server = Server.fromJson(AppConfig.appsettings.getString("currentServer", null)) ?: Server()
        ApiClientProvider.context = this
        ApiClientProvider.instance = null
        ApiClientProvider.server = server
        // The new ApiClientProvider is created only after the previous instance is cleared and
        // context and server are set.
        ApiClientProvider.instance = ApiClientProvider()
        userDataManager.context = this
        AppSettingsManager.instance.context = this
        val appContext = applicationContext
        AnalyticsManager.appContext = appContext
        // When tracking consent is not required and basic consent is not yet given, all consent is
        // recorded as saved and granted with timestamps of 0; SharedPreferences.apply updates the
        // in-memory values at once, so later reads of these keys in onCreate see them.
        if (!requiresTrackingConsent(appContext) && !AppConfig.consent().basic) {
            AppConfig.prefs().edit().let {
                it.putBoolean("isTrackingSettingsSaved", true)
                it.putBoolean("allowBasicDataCollection", true)
                it.putBoolean("allowMarketingDataCollection", true)
                it.putLong("allowBasicDataCollectionTimeStamp", 0L)
                it.putLong("allowMarketingDataCollectionTimeStamp", 0L)
                it.apply()
            }
        }
        // Marketing consent turns on Braze, Crashlytics collection and Firebase Analytics
        // collection; AnalyticsManager.init runs regardless, and AppsFlyer starts only with
        // third-party consent.
        if (AppConfig.consent().marketing) {
            AnalyticsManager.initBraze(this)
            CrashReporter.getInstance().enableCollection()
            FirebaseAnalytics.getInstance(AnalyticsManager.appContext).setAnalyticsCollectionEnabled(true)
        }
        AnalyticsManager.init(this)
        if (AppConfig.consent().thirdParty) {
            AnalyticsManager.initAppsFlyer(this)
        }
        // Registering with the process lifecycle makes AppLifecycleListener.onResume run whenever
        // the app returns to the foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleListener)
        // RxJava errors that reach the global handler are passed to ErrorReporter.
        RxJavaPlugins.setErrorHandler(CallbackAdapter(0) { ErrorReporter(it as Throwable) })
    }

    private fun CrashReporter.enableCollection() = setCrashlyticsCollectionEnabled(true)

    companion object {
        const val initialValue = 0
    }
}
