/*
 * Reads the sorted country list from the stored app settings and sets model.country to the entry
 * whose iso matches the user's countryIso. It then publishes the list into the live data held by
 * lazyLiveData. Any exception is swallowed, which leaves whatever was already set.
 */
package app.alrivel

import com.app.tgtg.activities.alrivel.AlriVelViewModel
import com.app.tgtg.model.remote.Country

fun countriesListCoroutine(
    model: AlriVelViewModel
) {
    try {
        val settingsStore = model.appRepository.sessionStore
        var list: ArrayList<Country>? = ArrayList()
        val settings = settingsStore.getAppSettings()
        if (settingsStore.context != null && settings != null) {
            list = settings.sortedCountries
        }

        list?.let {
            for (c in it) {
                // A later match overwrites an earlier one, and no match leaves model.country
                // unchanged.
                if (c.iso == model.userRepository.getUser().countryIso) model.country = c
            }
        }

        val settingsStore2 = model.appRepository.sessionStore
        var list2: ArrayList<Country> = ArrayList()
        val settings2 = settingsStore2.getAppSettings()
        if (settingsStore2.context != null && settings2 != null) {
            list2 = settings2.sortedCountries
        }
        val value = model.lazyLiveData.value
        // Nothing is published while lazyLiveData holds no value.
        value?.value = list2
    } catch (ignored: java.lang.Exception) { }
}
