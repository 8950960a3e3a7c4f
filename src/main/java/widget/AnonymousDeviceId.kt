package widget

/**
 * Holds the anonymous app device id that WidgetHelper.getAnonymousDeviceId reads from and writes to
 * the "com.facebook.sdk.appEventPreferences" file, and the lock it creates the id under.
 */
object AnonymousDeviceId {
    private val lock = Any()

    @Volatile
    var storedDeviceId: String? = null

    fun getDeviceId(): String? = storedDeviceId

    fun getLock(): Any = lock
}
