package app.prefs

import config.AppConfig

/** Builds the keys of the per-user preferences. */
object PrefsKeys {

    /** Appends the current user's key prefix and then [suffix] to [builder], and returns the key. */
    fun withUserPrefix(builder: StringBuilder, suffix: String): String =
        builder.append(AppConfig.getKeyPrefix()).append(suffix).toString()
}
