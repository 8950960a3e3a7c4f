/*
 * Suspends while the view model's user repository stores the push opt-in flag isOn.
 */
package app.solletia

import com.app.tgtg.activities.postpurchase.notification.SolleTiaViewModel

suspend fun updateNotificationSettings(vm: SolleTiaViewModel, isOn: kotlin.Boolean) {
    vm.userRepository.setPushOptIn(isOn)
}
