/*
 * Supplies the activity's default CreationExtras as a no-argument function object, reading the
 * property afresh on every invoke.
 */
package com.app.tgtg.activities.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelCreationExtrasProvider(private val activity: ComponentActivity) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke() = activity.defaultViewModelCreationExtras
}
