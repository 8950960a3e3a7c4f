/*
 * Each function builds a new description with a new ArrayList on every call, so a change one
 * caller makes to its list never reaches later calls. The lists hold string resource ids, which
 * the screen showing them resolves to text.
 */
package app.tracking.consent

import com.app.tgtg.R

/**
 * The fixed description sections of the tracking consent categories, in the order the detail
 * sheets list them: a section header followed by its bullet points (string resources).
 */
object TrackingConsentDescriptions {

    /**
     * A header and two bullets, for login and for orders.
     */
    @JvmStatic
    fun technicallyNecessaryDescription(): TrackingConsentDescription =
        TrackingConsentDescription(
            R.string.privacy_tracking_consent_necessary_section_header,
            arrayListOf(
                R.string.privacy_tracking_consent_necessary_bullet_login,
                R.string.privacy_tracking_consent_necessary_bullet_orders,
            ),
        )

    /**
     * A header and two bullets, for crashes and for performance.
     */
    @JvmStatic
    fun basicDataCollectionDescription(): TrackingConsentDescription =
        TrackingConsentDescription(
            R.string.privacy_tracking_consent_basic_data_section_header,
            arrayListOf(
                R.string.privacy_tracking_consent_basic_data_bullet_crashes,
                R.string.privacy_tracking_consent_basic_data_bullet_performance,
            ),
        )

    /**
     * A header and two bullets, for offers and for ads.
     */
    @JvmStatic
    fun firstMarketingDetail(): TrackingConsentDescription =
        TrackingConsentDescription(
            R.string.privacy_tracking_consent_marketing_section_header,
            arrayListOf(
                R.string.privacy_tracking_consent_marketing_bullet_offers,
                R.string.privacy_tracking_consent_marketing_bullet_ads,
            ),
        )

    /**
     * The only section here that has a single bullet.
     */
    @JvmStatic
    fun secondMarketingDetail(): TrackingConsentDescription =
        TrackingConsentDescription(
            R.string.privacy_tracking_consent_marketing_partners_section_header,
            arrayListOf(
                R.string.privacy_tracking_consent_marketing_partners_bullet_measure,
            ),
        )
}
