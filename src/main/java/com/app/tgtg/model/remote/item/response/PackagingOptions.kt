/*
 * Read through ItemInformation.packagingOption, which stays null when none is sent. UNKNOWN is a
 * separate value the server sends explicitly.
 */
package com.app.tgtg.model.remote.item.response

/**
 * What the customer has to bring or pay for packaging; sent as the constant name.
 */
enum class PackagingOptions {
    UNKNOWN,
    BAG_ALLOWED,
    CANT_BRING_ANYTHING,
    MUST_BRING_BAG,
    MUST_BRING_PACKAGING,
    ADDITIONAL_CHARGES_MAY_APPLY,
    ADDITIONAL_CHARGES_MANDATED
}
