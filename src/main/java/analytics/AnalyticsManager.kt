/*
 * Routes app events through one consent gate, deliver, to Amplitude, Braze and AppsFlyer, and
 * holds the user id so that SDKs started later still get it. Startup comes in steps: init keeps
 * the context and starts Amplitude, while initBraze and initAppsFlyer must be called on their own,
 * and each starts its SDK only once. The start flags and the user id are volatile because any
 * thread may read them; the event log and the drop count share one lock.
 */
package analytics

import android.app.Application
import android.content.Context
import com.amplitude.api.AmplitudeClient
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import com.appsflyer.AppsFlyerLib
import com.braze.Braze
import com.braze.enums.NotificationSubscriptionType
import com.braze.models.outgoing.BrazeProperties
import config.AppConfig
import org.json.JSONObject
import timber.log.Timber

/**
 * The app's one analytics hub: every screen and action event goes through here, and here alone
 * decides, from the user's stored tracking consent (AppConfig.consent()), which SDK gets it.
 *
 * - No consent read (settings not loaded yet) or no basic consent: the event is dropped.
 * - Events named BRAZE_... are meant for Braze only and need marketing consent.
 * - Every other event goes to Amplitude once it is started; CORE_... events (the conversion
 *   funnel) go to AppsFlyer too when third-party consent is given and AppsFlyer is started.
 *
 * Braze and AppsFlyer start only with their consent and with their key configured in the app's
 * resources (Braze reads "com_braze_api_key" itself; AppsFlyer's dev key is "appsflyer_dev_key").
 * The events let through are kept, with their properties and destinations, in a bounded list
 * (recentEvents()), and the dropped ones are counted.
 *
 * Callers reach it both ways, AnalyticsManager.trackEvent(...) and
 * AnalyticsManager.instance / getInstance().trackEvent(...), and it is handed to view models as
 * their tracker.
 */
object AnalyticsManager {

    /** Kept events, oldest first, at most this many. */
    const val MAX_RECORDED_EVENTS = 100

    /** One event that passed the consent check. */
    class TrackedEvent(
        val name: String,
        val properties: Map<String, Any?>,
        val destinations: List<String>,
        val timeMillis: Long,
    )

    /** The application context, set by MainApplication before anything is tracked. */
    lateinit var appContext: Context

    /**
     * The getter gets its own JVM name, because its default name, getInstance, would clash with
     * the function below.
     */
    val instance: AnalyticsManager
        @JvmName("instanceField") get() = this

    /**
     * Returns the object itself, as the property does.
     */
    fun getInstance(): AnalyticsManager = this

    /**
     * Built eagerly; initAmplitude must run before any event reaches it.
     */
    private val amplitudeClient = AmplitudeClient()
    @Volatile private var amplitudeStarted = false
    @Volatile private var braze: Braze? = null
    @Volatile private var appsFlyerStarted = false
    @Volatile private var currentUserId: String? = null

    /**
     * Guarded by synchronizing on the deque itself, which also covers the droppedEvents count.
     */
    private val recorded = ArrayDeque<TrackedEvent>()

    /** Events refused for want of consent since the process started. */
    @Volatile
    var droppedEvents: Int = 0
        private set

    // ---- start ----

    /** Called once from MainApplication: keeps the context and starts Amplitude with consent. */
    fun init(app: Application) {
        // The first context is kept, and later init calls do not replace it.
        if (!::appContext.isInitialized) {
            appContext = app.applicationContext
        }
        // Only Amplitude starts here; Braze and AppsFlyer wait for their own init calls.
        initAmplitude(app)
    }

    /** Starts Amplitude (opted in) when basic consent is given; does nothing a second time. */
    fun initAmplitude(app: Application) {
        // Returns when already started or when consent is missing or lacks basic, so a call before
        // the settings load does nothing and must be repeated later.
        if (amplitudeStarted || consent()?.basic != true) {
            return
        }
        amplitudeClient.setOptOut(false)
        // Hands over the user id remembered by identifyUser, so a user known before consent is
        // still tied to the events.
        amplitudeClient.setUserId(currentUserId)
        amplitudeStarted = true
    }

    /** Starts Braze when marketing consent is given and Braze's API key is configured. */
    fun initBraze(context: Context) {
        // Only one Braze instance is kept; later calls return at once.
        if (braze != null || consent()?.marketing != true) {
            return
        }
        if (!hasStringResource(context, "com_braze_api_key")) {
            Timber.w("Braze not started: no API key configured")
            return
        }
        // Passes the remembered user id to the new instance, if there is one.
        braze = Braze.getInstance(context).also { sdk ->
            currentUserId?.let { sdk.changeUser(it) }
        }
    }

    /** Starts AppsFlyer when third-party consent is given and its dev key is configured. */
    fun initAppsFlyer(context: Context) {
        if (appsFlyerStarted || consent()?.thirdParty != true) {
            return
        }
        // Looked up by name at runtime; no such resource gives null, and an empty value also
        // counts as missing.
        val devKey = stringResource(context, "appsflyer_dev_key")
        if (devKey.isNullOrEmpty()) {
            Timber.w("AppsFlyer not started: no dev key configured")
            return
        }
        val appsFlyer = AppsFlyerLib.getInstance()
        appsFlyer.init(devKey, null, context.applicationContext)
        // The customer id is set before start, so the first session already carries it.
        currentUserId?.let { appsFlyer.setCustomerUserId(it) }
        appsFlyer.start(context.applicationContext)
        // The flag is set only after start, so a skipped start can be tried again.
        appsFlyerStarted = true
    }

    // ---- user ----

    /** Ties the started SDKs to the user (null clears it on Amplitude). */
    fun identifyUser(userData: UserData?) {
        val userId = userData?.userId
        // Stored even when consent is missing, so the init methods can pass it on later.
        currentUserId = userId
        val consent = consent() ?: return
        if (consent.basic && amplitudeStarted) {
            // Amplitude receives null too, which clears its user; Braze and AppsFlyer get only
            // non-null ids.
            amplitudeClient.setUserId(userId)
        }
        if (consent.marketing && userId != null) {
            braze?.changeUser(userId)
        }
        if (consent.thirdParty && appsFlyerStarted && userId != null) {
            AppsFlyerLib.getInstance().setCustomerUserId(userId)
        }
    }

    /** Gives Braze the user's profile and opt-ins, with marketing consent and Braze started. */
    fun setBrazeUser(userData: UserData?, userSettings: UserSettings?) {
        // Returns when Braze has not started, whatever the consent.
        val sdk = braze ?: return
        if (consent()?.marketing != true || userData == null) {
            return
        }
        userData.userId?.let { sdk.changeUser(it) }
        sdk.currentUser?.apply {
            userData.email?.let { setEmail(it) }
            userData.firstName?.let { setFirstName(it) }
            // An empty country code is not sent.
            if (userData.countryIso.isNotEmpty()) {
                setCountry(userData.countryIso)
            }
            // Settings take priority over the profile's flags: with wantsNewsletter null,
            // newsletterOptIn decides.
            val newsletter = userSettings?.wantsNewsletter ?: userData.newsletterOptIn
            val push = userSettings?.wantsPushNotifications ?: userData.pushNotificationOptIn
            setEmailNotificationSubscriptionType(subscription(newsletter))
            setPushNotificationSubscriptionType(subscription(push))
        }
    }

    /**
     * Follows a change of marketing consent on Braze: without it Braze is told to limit ad
     * tracking and has no id. No advertising-id source (Play services ads identifier) is on the
     * class path, so with consent there is no id to hand over.
     */
    fun setBrazeAdvertisingId() {
        val sdk = braze ?: return
        if (consent()?.marketing != true) {
            // Acts only when marketing consent is missing; with consent this method changes
            // nothing.
            sdk.setGoogleAdvertisingId("", true)
        }
    }

    /** Merges user properties into Amplitude's profile, with basic consent. */
    fun setAmplitudeUserProperties(properties: Map<*, *>) {
        if (consent()?.basic != true || !amplitudeStarted) {
            return
        }
        // Keys become strings and entries with a null key are dropped before the JSON is built.
        amplitudeClient.setUserProperties(toJson(normalise(properties)))
    }

    /** The Amplitude client; opted out (ignoring every call) until initAmplitude started it. */
    fun getAmplitudeClient(): AmplitudeClient = amplitudeClient

    // ---- events ----

    fun trackEvent(event: AnalyticsEvent, properties: Map<*, *>? = null) {
        deliver(event.name, normalise(properties))
    }

    fun trackEvent(event: AnalyticsEvent, name: String, value: Any?) {
        // A single-property map; the key is kept even when the value is null.
        deliver(event.name, mapOf(name to value))
    }

    /**
     * This alias and every one below it end in trackEvent, so they pass the same consent check and
     * routing.
     */
    fun track(event: AnalyticsEvent, properties: Map<*, *>? = null) = trackEvent(event, properties)

    fun track(event: AnalyticsEvent, name: String, value: Any?) = trackEvent(event, name, value)

    fun trackEventWithParams(event: AnalyticsEvent, properties: Map<*, *>?) = trackEvent(event, properties)

    fun submitEvent(event: AnalyticsEvent, properties: Map<*, *>?) = trackEvent(event, properties)

    fun trackScreen(event: AnalyticsEvent) = trackEvent(event)

    fun trackScreenWithParams(event: AnalyticsEvent, properties: Map<*, *>?) = trackEvent(event, properties)

    fun logEvent(event: AnalyticsEvent) = trackEvent(event)

    fun logEvent2(event: AnalyticsEvent) = trackEvent(event)

    fun logScreenView(event: AnalyticsEvent) = trackEvent(event)

    fun logNpsTracking(event: AnalyticsEvent, properties: Map<*, *>?) = trackEvent(event, properties)

    fun logEventWithValue(eventName: AnalyticsEvent, keyObject: String, valueObject: Any?) =
        trackEvent(eventName, keyObject, valueObject)

    fun logEventWithProperty(event: AnalyticsEvent, name: String, value: Any?) = trackEvent(event, name, value)

    fun logEventWithParam(event: AnalyticsEvent, name: String, value: Any?) = trackEvent(event, name, value)

    fun logExtendedEvent(event: AnalyticsEvent, name: String, value: Any?) = trackEvent(event, name, value)

    /**
     * An event known only by name, from the click listener that predicts which event a tapped
     * button stands for; the button's text goes with it. The dense features are not sent.
     */
    fun logEvent(eventName: String, buttonText: String, dense: FloatArray) {
        // The raw name goes straight to deliver, so the BRAZE_ and CORE_ prefixes work on it just
        // as on enum names.
        deliver(eventName, mapOf("Button_Text" to buttonText))
    }

    /** The events let through, oldest first (at most MAX_RECORDED_EVENTS). */
    fun recentEvents(): List<TrackedEvent> = synchronized(recorded) { recorded.toList() }

    private fun deliver(name: String, properties: Map<String, Any?>) {
        // Consent is read once per event, so every check below sees the same values.
        val consent = consent()
        val brazeOnly = name.startsWith("BRAZE_")
        // For example, BRAZE_X with basic consent but no marketing consent is dropped, while
        // CORE_X with basic consent passes.
        val allowed = when {
            consent == null -> false
            brazeOnly -> consent.marketing
            else -> consent.basic
        }
        if (!allowed) {
            // The increment happens under the lock because ++ on a volatile field is not atomic.
            synchronized(recorded) { droppedEvents++ }
            return
        }
        val destinations = ArrayList<String>(3)
        if (brazeOnly) {
            // When Braze has not started, an allowed Braze-only event is still recorded, with no
            // destinations.
            braze?.let {
                it.logCustomEvent(name, BrazeProperties(toJson(properties)))
                destinations.add("braze")
            }
        } else {
            if (amplitudeStarted) {
                amplitudeClient.logEvent(name, toJson(properties))
                destinations.add("amplitude")
            }
            // consent cannot be null here, because an event is allowed only when consent is
            // non-null; CORE_ events go to Amplitude as well.
            if (name.startsWith("CORE_") && consent!!.thirdParty && appsFlyerStarted) {
                val values = HashMap<String, Any>()
                // Null values are left out because AppsFlyer's map takes non-null values.
                properties.forEach { (key, value) -> if (value != null) values[key] = value }
                AppsFlyerLib.getInstance().logEvent(appContext, name, values)
                destinations.add("appsflyer")
            }
        }
        synchronized(recorded) {
            // Recorded even when no SDK took the event, so destinations may be empty.
            recorded.addLast(TrackedEvent(name, properties, destinations, System.currentTimeMillis()))
            // Evicts the oldest: the 101st event removes the first one, keeping 100.
            if (recorded.size > MAX_RECORDED_EVENTS) {
                recorded.removeFirst()
            }
        }
    }

    // ---- helpers ----

    /** The stored consent, or null while the settings stores are not assigned yet. */
    private fun consent(): AppConfig.Consent? =
        try {
            // A throw while the settings stores are unset becomes null, and every event is then
            // dropped.
            AppConfig.consent()
        } catch (e: UninitializedPropertyAccessException) {
            null
        }

    /** String keys in the callers' order; entries with a null key are left out. */
    private fun normalise(properties: Map<*, *>?): Map<String, Any?> {
        // A LinkedHashMap keeps the callers' order; keys pass through toString, so the keys 1 and
        // "1" merge and the later value wins.
        val result = LinkedHashMap<String, Any?>()
        properties?.forEach { (key, value) -> if (key != null) result[key.toString()] = value }
        return result
    }

    private fun toJson(properties: Map<String, Any?>): JSONObject {
        val json = JSONObject()
        // A value that wrap cannot convert is stored as JSON null instead of failing the whole
        // event.
        properties.forEach { (key, value) -> json.put(key, JSONObject.wrap(value) ?: JSONObject.NULL) }
        return json
    }

    /**
     * false sends an explicit UNSUBSCRIBED, not a neutral state.
     */
    private fun subscription(optedIn: Boolean): NotificationSubscriptionType =
        if (optedIn) NotificationSubscriptionType.OPTED_IN else NotificationSubscriptionType.UNSUBSCRIBED

    private fun stringResource(context: Context, name: String): String? {
        // getIdentifier returns 0 when no string resource has that name.
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        return if (id == 0) null else context.getString(id)
    }

    private fun hasStringResource(context: Context, name: String): Boolean =
        !stringResource(context, name).isNullOrEmpty()
}
