package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.DailyReminder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Push notification attributes, read and written in the same shape.
 */
@Serializable
data class DailyReminderRequestResponse(
    @SerialName("daily_reminder")
    val dailyReminder: DailyReminder? = null,
)
