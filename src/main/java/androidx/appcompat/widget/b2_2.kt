package androidx.appcompat.widget

import manufacturers.FragmentManufacturer
import state.ViewState

/**
 * Runnable that runs one of the app's actions, picked by caseId, against target (the merged name
 * the delivery tab's result handler posts under). The cases no built code posts are not written.
 */
class b2_2(
    @JvmField val caseId: Int,
    @JvmField val target: Any
) : Runnable {

    override fun run() {
        when (caseId) {
            // The delivery tab has nothing to list: its empty state replaces the list.
            9 -> FragmentManufacturer.updateState(target as FragmentManufacturer, ViewState.Empty)
            else -> throw IllegalArgumentException("case $caseId is not posted by the app")
        }
    }
}
