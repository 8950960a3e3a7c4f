/*
 * Each constant pairs a reason with the string resource of its tag label. Only the name prefix
 * tells the groups apart, since the enum has no group field. analyticsName and feedbackReason both
 * return name, so renaming a constant changes the text sent to analytics.
 */
package app.model

import com.app.tgtg.R

/**
 * Reasons a user can give in the order rating sheet: CONTENT_ ones for a low content score,
 * STOREEXPERIENCE_ ones for a low store score, GOOD_RATING_REASON_ ones for what went well.
 * [textResId] is the label shown on the reason's tag; analytics get the constant's name.
 */
enum class RatingReason(val textResId: Int) {
    /**
     * Content reasons. Their names are sent to analytics as written, so the prefix keeps them
     * apart from the store reasons with the same suffixes.
     */
    CONTENT_NOTHING_IN_PARTICULAR(R.string.rating_reason_content_nothing_in_particular),
    CONTENT_NOT_ENOUGH_FOOD(R.string.rating_reason_content_not_enough_food),
    CONTENT_NOT_ENOUGH_VARIETY(R.string.rating_reason_content_not_enough_variety),
    CONTENT_NOT_FRESH(R.string.rating_reason_content_not_fresh),
    CONTENT_BAD_TASTE(R.string.rating_reason_content_bad_taste),
    CONTENT_EXPECTED_SOMETHING_ELSE(R.string.rating_reason_content_expected_something_else),
    CONTENT_OTHER_REASON(R.string.rating_reason_content_other_reason),
    /**
     * Store-experience reasons. Like the content group, they start with NOTHING_IN_PARTICULAR and
     * end with OTHER_REASON.
     */
    STOREEXPERIENCE_NOTHING_IN_PARTICULAR(R.string.rating_reason_storeexperience_nothing_in_particular),
    STOREEXPERIENCE_UNTRAINED_STAFF(R.string.rating_reason_storeexperience_untrained_staff),
    STOREEXPERIENCE_FELT_UNWELCOME(R.string.rating_reason_storeexperience_felt_unwelcome),
    STOREEXPERIENCE_SWIPING_CONFUSION(R.string.rating_reason_storeexperience_swiping_confusion),
    STOREEXPERIENCE_LONG_WAIT(R.string.rating_reason_storeexperience_long_wait),
    STOREEXPERIENCE_BAD_PACKING(R.string.rating_reason_storeexperience_bad_packing),
    STOREEXPERIENCE_OTHER_REASON(R.string.rating_reason_storeexperience_other_reason),
    /**
     * Good-rating reasons, sent through feedbackReason. This group has no nothing-in-particular or
     * other entry.
     */
    GOOD_RATING_REASON_GREAT_VALUE(R.string.rating_reason_good_rating_reason_great_value),
    GOOD_RATING_REASON_GREAT_AMOUNT(R.string.rating_reason_good_rating_reason_great_amount),
    GOOD_RATING_REASON_DELICIOUS_FOOD(R.string.rating_reason_good_rating_reason_delicious_food),
    GOOD_RATING_REASON_FRIENDLY_STAFF(R.string.rating_reason_good_rating_reason_friendly_staff),
    GOOD_RATING_REASON_GREAT_VARIETY(R.string.rating_reason_good_rating_reason_great_variety),
    GOOD_RATING_REASON_QUICK_COLLECTION(R.string.rating_reason_good_rating_reason_quick_collection);

    /** Name sent with the rating event for a picked low-score reason. */
    val analyticsName: String get() = name

    /** Value sent in the positive feedback list for a picked good-rating reason. */
    val feedbackReason: String get() = name
}
