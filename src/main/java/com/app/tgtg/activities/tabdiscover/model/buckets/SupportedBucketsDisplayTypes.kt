/*
 * A plain enum with no fields, whose comments group the values by bucket type. Because a value is
 * sent by its constant name, renaming a constant changes what is sent.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

/**
 * Display types a bucket can be drawn in, grouped here by the bucket type that uses them; sent
 * as the constant name.
 */
enum class SupportedBucketsDisplayTypes {
    // ACTION
    CAROUSEL,
    DONATION,
    HOW_IT_WORKS,
    JOB_APPLICATION,
    RATE_ORDER,
    USER_REFERRAL,

    // HEADER
    SOLD_OUT,
    ALMOST_SOLD_OUT,
    NOTHING_NEARBY,
    NOT_LIVE_HERE,

    // ITEM
    CATEGORY,
    CLASSIC,
    FAVORITES,
    RECOMMENDATIONS,
    CHARITY,
    VERTICAL,

    // STORE
    LOGO_ONLY
}
