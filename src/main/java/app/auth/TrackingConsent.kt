/*
 * Decides whether tracking needs consent by finding a two-letter country code and looking it up in
 * a fixed set.
 */
package app.auth

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * Countries whose law asks for consent before tracking (the EU/EEA, the United Kingdom and
 * Switzerland), as ISO 3166 alpha-2 codes.
 */
private val CONSENT_COUNTRIES = setOf(
    "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV",
    "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB", "CH",
)

/**
 * Whether the user must be asked before tracking. The country is the SIM's, else the network's,
 * else the one of the device's locale; with no country known at all, consent is asked for.
 */
fun requiresTrackingConsent(context: Context): Boolean {
    // Without a telephony service this is null, which leaves only the locale to decide.
    val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    // The first non-blank source wins, and it is uppercased because TelephonyManager returns
    // lowercase codes such as "dk". With no locale list, no source remains and the function
    // returns true.
    val country = listOf(
        telephony?.simCountryIso,
        telephony?.networkCountryIso,
        context.resources.configuration.locales.takeIf { !it.isEmpty }?.get(0)?.country,
    ).firstOrNull { !it.isNullOrBlank() }?.uppercase(Locale.ROOT) ?: return true
    // For example, a SIM reporting "us" on a device with a German locale gives "US", which is not
    // in the set, so the result is false.
    return country in CONSENT_COUNTRIES
}
