package com.app.tgtg.activities.main.fragments.mystore.viewmodel

import analytics.AnalyticsManager
import androidx.lifecycle.ViewModel

/**
 * The My Store tab, a web page of the store's own back office; the view model only tracks the
 * screen, the page talks to its server itself.
 */
class MyStoreViewModel(
    val tracker: AnalyticsManager,
) : ViewModel()
