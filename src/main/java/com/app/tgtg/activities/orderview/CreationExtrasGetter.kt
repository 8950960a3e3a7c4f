/*
 * Wraps a ComponentActivity as a no-argument function returning its default view-model creation
 * extras.
 */
package com.app.tgtg.activities.orderview

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(private val activity: ComponentActivity) : Function0<CreationExtras> {
    /**
     * Reads the extras from the activity on each invoke, not when the wrapper is constructed.
     */
    override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
