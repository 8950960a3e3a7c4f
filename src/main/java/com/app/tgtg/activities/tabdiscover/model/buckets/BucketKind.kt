/*
 * Lists the bucket kinds the client can show, pairing each kind name with the display types it
 * accepts inside a SupportedBucket. The name string of each constant equals the constant's own
 * name.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.model.remote.discover.request.SupportedBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.SupportedBucketsDisplayTypes as BucketDisplayType

enum class BucketKind(
    val bucket: SupportedBucket
) {
    /**
     * There are six action display types, kept in listed order; the ArrayList copy is built once
     * when the enum is initialized.
     */
    ACTION(
        SupportedBucket(
            "ACTION",
            ArrayList(
                listOf(
                    BucketDisplayType.CAROUSEL,
                    BucketDisplayType.DONATION,
                    BucketDisplayType.HOW_IT_WORKS,
                    BucketDisplayType.JOB_APPLICATION,
                    BucketDisplayType.RATE_ORDER,
                    BucketDisplayType.USER_REFERRAL
                )
            )
        )
    ),
    /**
     * There are four header display types, covering sold-out, almost-sold-out, nothing-nearby and
     * not-live-here states.
     */
    HEADER(
        SupportedBucket(
            "HEADER",
            ArrayList(
                listOf(
                    BucketDisplayType.SOLD_OUT,
                    BucketDisplayType.ALMOST_SOLD_OUT,
                    BucketDisplayType.NOTHING_NEARBY,
                    BucketDisplayType.NOT_LIVE_HERE
                )
            )
        )
    ),
    /**
     * There are six item display types, from category through vertical.
     */
    ITEM(
        SupportedBucket(
            "ITEM",
            ArrayList(
                listOf(
                    BucketDisplayType.CATEGORY,
                    BucketDisplayType.CLASSIC,
                    BucketDisplayType.FAVORITES,
                    BucketDisplayType.RECOMMENDATIONS,
                    BucketDisplayType.CHARITY,
                    BucketDisplayType.VERTICAL
                )
            )
        )
    ),
    /**
     * Stores accept only the logo-only display type.
     */
    STORE(
        SupportedBucket(
            "STORE",
            ArrayList(
                listOf(
                    BucketDisplayType.LOGO_ONLY
                )
            )
        )
    );

    companion object
}
