/*
 * Creates a random UUID on the first call and reuses the stored one afterwards. The empty-text
 * check is forwarded unchanged.
 */
package util

import config.AppConfig
import java.util.UUID

/**
 * This installation's identifier: made once, kept among the device-wide settings (so a logout
 * keeps it) and sent with the privacy requests so the server can find the device's data.
 */
fun loadIdentifier(): String {
    val stored = AppConfig.appsettings.getString("installIdentifier", null)
    // An empty stored value counts as absent and is replaced.
    if (!stored.isNullOrEmpty()) return stored
    val identifier = UUID.randomUUID().toString()
    // apply writes asynchronously, and the new id is returned at once.
    AppConfig.appsettings.edit().putString("installIdentifier", identifier).apply()
    return identifier
}

/** [utils.isEmptyText] under the name the privacy screens import. */
fun isEmptyText(text: CharSequence?): Boolean = utils.isEmptyText(text)
