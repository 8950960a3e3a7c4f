/*
 * Wraps a ComponentActivity as a no-argument function returning its default view-model factory,
 * for ViewModelLazy.
 */
package com.app.tgtg.activities.orderview

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryGetter(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    /**
     * Reads the factory from the activity on each invoke, so it is looked up only when first
     * needed.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
