/*
 * Turns the stored experiment variants into on/off flags. Each is* method passes its experiment
 * number to isEnabled, which reads the variant through variantFor from AppConfig.appsettings;
 * dimHilMediator returns the variant itself.
 */
package app.auth

import config.AppConfig

/**
 * The app's experiment flags. Each experiment has a number; the variant the user is in is kept in
 * the device-wide store (TGTGas.PREF) under "experiment_<number>", as the server assigned it. An
 * experiment without a stored variant is off: the screens keep their standard layout. Read only
 * after MainApplication has set up the stores.
 */
class Analytics {

    /** The map tab replaces the browse map (its items and tracking say "Screen_Map"). */
    fun isMapExperiment(): Boolean = isEnabled(MAP_EXPERIMENT)

    /** A tap on a store in the map opens the map screen rather than the store. */
    fun isMapScreenEnabled(): Boolean = isEnabled(MAP_SCREEN)

    /** The discover location header is drawn without its background. */
    fun isNoBackgroundLayoutEnabled(): Boolean = isEnabled(NO_BACKGROUND_LAYOUT)

    /** The browse screen uses the combined search and filter bar instead of the filter list. */
    fun isSearchAndFilterEnabled(): Boolean = isEnabled(SEARCH_AND_FILTER)

    /** The new bottom navigation: a map tab, and the app counts as ready once the Discover tour is done. */
    fun isNewNavigationEnabled(): Boolean = isEnabled(NEW_NAVIGATION)

    companion object {
        // These numbers form the stored keys; for example, SEARCH_AND_FILTER reads "experiment_5".
        // Changing a number makes it read another key.
        const val MAP_EXPERIMENT = 0
        const val MAP_SCREEN = 1
        // REFERRAL and FILTER_RESULT_COUNT have no flag method here; they are read through
        // variantFor, dimHilMediator or isEnabled.
        const val REFERRAL = 2
        const val FILTER_RESULT_COUNT = 3
        const val NO_BACKGROUND_LAYOUT = 4
        const val SEARCH_AND_FILTER = 5
        const val NEW_NAVIGATION = 6

        /** The variant stored for the experiment, or null when the user is in none. */
        @JvmStatic
        fun variantFor(experiment: Int): String? {
            return AppConfig.appsettings.getString("experiment_$experiment", null)
        }

        /** The variant of the referral experiment's role ("Initiator" shows the invite item). */
        @JvmStatic
        fun dimHilMediator(experiment: Int): String? = variantFor(experiment)

        /** On unless the stored variant is missing or names the control group. */
        @JvmStatic
        fun isEnabled(experiment: Int): Boolean {
            val variant = variantFor(experiment) ?: return false
            // The comparison ignores case, so "control" or "DISABLED" is off, and any other stored
            // text, such as "B", is on.
            return !variant.equals("Control", ignoreCase = true) && !variant.equals("Disabled", ignoreCase = true)
        }
    }
}
