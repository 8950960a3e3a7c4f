/*
 * Wraps a ComponentActivity as a no-argument function returning its ViewModelStore, for
 * ViewModelLazy.
 */
package com.app.tgtg.activities.orderview

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    /**
     * Reads the store on each invoke, so the activity's current store is used.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
