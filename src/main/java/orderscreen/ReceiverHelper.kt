package orderscreen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

/**
 * Registers a broadcast receiver at most once and unregisters it only when it is registered, so a
 * screen can call both from its lifecycle callbacks without tracking the state itself.
 */
class ReceiverHelper {
    private val registered = HashSet<BroadcastReceiver>()

    fun register(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        if (registered.add(receiver)) {
            context.registerReceiver(receiver, filter)
        }
    }

    fun unregister(context: Context, receiver: BroadcastReceiver) {
        if (registered.remove(receiver)) {
            context.unregisterReceiver(receiver)
        }
    }
}
