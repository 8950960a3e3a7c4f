/*
 * Holds the saved state, analytics and contact-us repository that AutoRefundActivity reads
 * directly; it has no logic of its own.
 */
package com.app.tgtg.activities.tabmorestuff.contactus.autorefund

import analytics.AnalyticsManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.repository.ContactUsRepository

class AutoRefundViewModel(
    val savedStateHandle: SavedStateHandle,
    val analytics: AnalyticsManager,
    val contactUsRepository: ContactUsRepository
) : ViewModel()
