package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/**
 * The days the user wants a daily reminder on, keyed by the day name each selector of the
 * notification settings carries; a day that is absent counts as not selected.
 */
@Serializable
data class DailyReminder(
    val days: Map<String, Boolean> = emptyMap()
)
