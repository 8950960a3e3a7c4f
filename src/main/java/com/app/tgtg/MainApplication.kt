package com.app.tgtg

import analytics.AnalyticsManager
import android.content.Context
import androidx.lifecycle.a0_2
import androidx.work.a_2
import app.remote.api.ApiClientProvider
import com.app.tgtg.model.remote.Server
import com.google.firebase.analytics.FirebaseAnalytics
import config.AppConfig
import crash.CrashReporter
import decoders.MediaDecoder
import app.di.CallbackAdapter
import app.di.HiltApplication
import images.AppImageLoader
import images.ComponentSet
import images.ImageLoaderProvider
import images.ImageLoaderSetup
import java.io.File
import javax.inject.Inject
import logging.Logs
import app.order.AppSettingsManager
import app.order.UserDataManager
import rx.ErrorHooks
import text.StringUtils
import util.Utils
import workers.AppWorkerFactory

class MainApplication : HiltApplication(), a_2.b_2, ImageLoaderProvider {
    @Inject lateinit var workerFactory: AppWorkerFactory
    @Inject lateinit var userDataManager: UserDataManager
    @Inject lateinit var appLifecycleListener: AppLifecycleListener

    override fun b(): a_2 {
        // Workers are built by the injected factory so they can receive injected dependencies.
        val config = a_2(a_2.a_3().also { it.a = workerFactory })
        return config
    }

    override fun createImageLoader(): AppImageLoader {
        val imageLoader = ImageLoaderSetup.Builder(this)
        val components = ComponentSet.Builder()
        // Adds the media decoder on top of the default components.
        components.decoderFactories.add(MediaDecoder.Factory(0))
        imageLoader.components = components.build()
        return imageLoader.build()
    }

    override fun onCreate() {
        super.onCreate()
        val planter = Logs.planter
        val debugLogger: Logs.Logger = Logs.DebugLogger()
        // A logger may not be planted into itself.
        require(debugLogger !== planter) { "Cannot plant Timber into itself." }
        val loggers = Logs.loggers
        synchronized(loggers) {
            loggers.add(debugLogger)
            // The array copy is rebuilt under the lock so readers iterate a snapshot without
            // locking.
            Logs.loggerArray = loggers.toTypedArray()
        }
        try {
            val sharedPref = getSharedPreferences("google_bug_154855417", MODE_PRIVATE)
            // The flag makes the file deletion happen once per install; any failure is swallowed
            // so startup goes on.
            if (!sharedPref.contains("fixed")) {
                File(filesDir, "ZoomTables.data").delete()
                sharedPref.edit().putBoolean("fixed", true).apply()
            }
        } catch (ignore: Exception) {
        }

        // These three stores must be assigned before any AppConfig read below.
        AppConfig.settings = this.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE)
        AppConfig.pin = this.getSharedPreferences("TGTGp.PREF", Context.MODE_PRIVATE)
        AppConfig.appsettings = this.getSharedPreferences("TGTGas.PREF", Context.MODE_PRIVATE)
        // Removes these stored entries on every start.
        AppConfig.settings.edit().remove("password").remove("access_token").remove("fb_id").remove("latitude").remove("longitude").remove("IS_BUSINESS").apply()
        // Moves a location saved under the unprefixed key to the user-prefixed key, only when no
        // location is selected yet.
        if ((AppConfig.prefs().getString("location", "No selected location") != "No selected location") && (AppConfig.selectedLocation() == "No selected location")) {
            val location = AppConfig.prefs().getString("location", "No selected location")!!
            AppConfig.prefs().edit().putString(AppConfig.userIdPrefix() + "_location", location).apply()
            AppConfig.prefs().edit().remove("location").apply()
        }
        // Same migration for the "_location" key; the earlier step has run first.
        if ((AppConfig.prefs().getString("_location", "No selected location") != "No selected location") && (AppConfig.selectedLocation() == "No selected location")) {
            val location = AppConfig.prefs().getString("_location", "No selected location")!!
            AppConfig.saveLocation(location)
            AppConfig.prefs().edit().remove("_location").apply()
        }
        if (AppConfig.prefs().getBoolean("_IsDiscoverTabPreferred", false)) {
            AppConfig.prefs().edit().remove("_IsDiscoverTabPreferred").apply()
        }
        // Zero means unset, so a stored radius of 0 is not migrated and its key stays.
        if (AppConfig.prefs().getInt("_customSelectedRadius", 0) != 0) {
            AppConfig.setRadiusKm(AppConfig.prefs().getInt("_customSelectedRadius", 0).toDouble())
            AppConfig.prefs().edit().remove("_customSelectedRadius").apply()
        }
        // Compared ignoring case against "default"; any other value, even an unknown name, is
        // removed after the mapping below.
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
        // Falls back to a default Server when none is stored or it does not parse.
        val server = Server.fromJson(AppConfig.appsettings.getString("currentServer", null)) ?: Server()
        ApiClientProvider.context = this
        // The old instance is cleared before the server is set so the new client is built with
        // this server.
        ApiClientProvider.instance = null
        ApiClientProvider.server = server
        ApiClientProvider.instance = ApiClientProvider()
        userDataManager.context = this
        AppSettingsManager.instance.context = this
        val appContext = applicationContext
        AnalyticsManager.appContext = appContext
        // Where tracking consent is not required, all collection is recorded as allowed, with
        // timestamp 0.
        if (!Utils.requiresTrackingConsent(appContext) && !AppConfig.consent().basic) {
            AppConfig.prefs().edit().let {
                it.putBoolean("isTrackingSettingsSaved", true)
                it.putBoolean("allowBasicDataCollection", true)
                it.putBoolean("allowMarketingDataCollection", true)
                it.putLong("allowBasicDataCollectionTimeStamp", 0L)
                it.putLong("allowMarketingDataCollectionTimeStamp", 0L)
                it.apply()
            }
        }
        // Braze, crash collection and Firebase start only with marketing consent; this reads the
        // consent just stored.
        if (AppConfig.consent().marketing) {
            AnalyticsManager.initBraze(this)
            CrashReporter.getInstance().enableCollection()
            FirebaseAnalytics.getInstance(AnalyticsManager.appContext).setAnalyticsCollectionEnabled(true)
        }
        AnalyticsManager.init(this)
        if (AppConfig.consent().thirdParty) {
            AnalyticsManager.initAppsFlyer(this)
        }
        // Registers the lifecycle listener last, once the state it reads is set up.
        a0_2.j.g.a(appLifecycleListener)
        // RxJava errors with no handler are passed to ErrorReporter.
        ErrorHooks.errorHandler = CallbackAdapter(0, ErrorReporter)
    }

    companion object {
        const val initialValue = 0
    }
}
