/*
 * Holds the remote app settings in one shared instance, loads them lazily from stored JSON and
 * saves new ones in the background. setAppSettings is the write path: it replaces the in-memory
 * value, saves it only if a context is set, then sets blockingMessage and unseenMessage from the
 * app-open message. It combines them into showMessageOrBlock, whose delegate calls
 * onBlockingChanged when it becomes true. The context must be assigned before the first read, or
 * defaults are used.
 */
package app.order

import android.content.Context
import com.app.tgtg.R
import com.app.tgtg.model.remote.AppSettings
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Locale
import config.AppConfig
import timber.log.Timber as Logger

class AppSettingsManager {
    var context: Context? = null
    @JvmField
    var appSettings: AppSettings? = null
    var onBlockingChanged: ((Boolean) -> Unit)? = null
    var blockingMessage = false
    var unseenMessage = false

    var showMessageOrBlock by ShowMessageObservable(false, this)


    /** Whether the current app-open message blocks the app. */
    data class VersionStatus(val blockApp: Boolean)

    companion object {
        // The shared instance that shouldPromptForOptIn and versionStatus read.
        val instance = AppSettingsManager()

        val versionStatus: VersionStatus
            get() = VersionStatus(instance.blockingMessage)

        fun shouldPromptForOptIn(isoCountryCode: String): Boolean {
            // The first country whose iso equals the code ignoring case decides, so "dk" matches
            // "DK". A null list or no match returns true.
            instance.getAppSettings().countries?.forEach { country ->
                if(country.iso?.equals(isoCountryCode, true) == true) {
                    return country.promptForNewOptIn
                }
            }
            return true
        }
    }

    /** Whether users of the given country are asked again for their marketing opt-in. */
    fun supportsReOptIn(isoCountryCode: String): Boolean = shouldPromptForOptIn(isoCountryCode)

    fun getLanguageTag(): String {
        return context?.let {
            context!!.resources.getString(R.string.app_language)
        } ?: run {
            // Without a context the tag comes from the default locale, for example "en" and "US"
            // giving "en-US".
            Locale.getDefault().language + "-" + Locale.getDefault().country
        }
    }

    fun getAppSettings(): AppSettings {
        // The loaded or default object is cached, so a context assigned later causes no reload.
        // Missing or unparsable JSON also yields AppSettings().
        if(appSettings == null) {
            appSettings = context?.let { context1 ->
                val prefs = AppConfig.settings
                prefs.getString("appSettings", null)?.let { sett ->
                    return@let try {
                        AppSettings.fromJson(sett)
                    } catch (ex: Exception) {
                        null
                    }
                }
            } ?: run {
                AppSettings()
            }
        }

        return appSettings!!
    }

    fun setAppSettings(appSettings: AppSettings) {
        this.appSettings = appSettings

        // Saving runs in the background. If serialization fails, the new value stays in memory but
        // is not saved.
        GlobalScope.launch {
            context?.let {
                val stringBytes = try {
                    appSettings.toJson()
                } catch (ex: Exception) {
                    return@launch
                }

                AppConfig.settings.edit().putString("appSettings", stringBytes).apply()
            }
        }

        // With no app-open message, both flags keep their previous values.
        appSettings.onAppOpenMessage?.apply {
            blockingMessage = isNotEmpty() && equals("blocking", true)
            // The message counts as unseen only when its URL is non-empty and differs, ignoring
            // case, from the last seen URL stored in appsettings.
            unseenMessage = appSettings.openMessageUrl?.let { url ->
                if (url.isNotEmpty()) {
                    return@let !url.equals(AppConfig.appsettings.getString("lastSeenServerMessageUrl", "")!!, true)
                }
                false
            } ?: run {
                false
            }
            showMessageOrBlock = blockingMessage || unseenMessage
        }
        Logger.i("UPDATE: setAppSettings")
    }

    // Notifies the listener only when the flag is switched on
    private class ShowMessageObservable(initialValue: Boolean, private val manager: AppSettingsManager) :
            ObservableProperty<Boolean>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            // The delegate runs on every assignment, so setting true again notifies again.
            if(newValue) {
                manager.onBlockingChanged?.invoke(newValue)
            }
        }
    }
}
