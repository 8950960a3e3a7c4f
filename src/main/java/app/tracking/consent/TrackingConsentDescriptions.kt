package app.tracking.consent

import com.app.tgtg.R

/**
 * The description sections of the technically necessary tracking category, as the consent
 * screens show them: a header and its bullet points, each a string resource.
 */
object TrackingConsentDescriptions {

    /** What the app cannot work without. */
    fun technicallyNecessaryDescription(): TrackingConsentDescription = TrackingConsentDescription(
        R.string.privacy_tracking_consent_technically_necessary_section_header,
        arrayListOf(
            R.string.privacy_tracking_consent_technically_necessary_bullet_login,
            R.string.privacy_tracking_consent_technically_necessary_bullet_settings,
            R.string.privacy_tracking_consent_technically_necessary_bullet_security
        )
    )

    /** The basic data collected to keep the app stable. */
    fun basicDataCollectionDescription(): TrackingConsentDescription = TrackingConsentDescription(
        R.string.privacy_tracking_consent_basic_data_collection_header,
        arrayListOf(
            R.string.privacy_tracking_consent_basic_data_collection_bullet_stability,
            R.string.privacy_tracking_consent_basic_data_collection_bullet_performance
        )
    )
}
