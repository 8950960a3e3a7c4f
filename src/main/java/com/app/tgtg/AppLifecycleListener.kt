/*
 * Watches a lifecycle and does work only on resume, where it sends a heartbeat and refreshes the
 * logged-in user. MainApplication registers it with the process lifecycle, so onResume runs each
 * time the app comes to the foreground.
 */
package com.app.tgtg

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.app.tgtg.activities.main.MainActivity
import kotlinx.coroutines.launch
import app.repository.EventRepository
import app.repository.UserRepository
import app.repository.UserUpdateOnForeground

class AppLifecycleListener(context: Context, val userRepository: UserRepository, val eventRepository: EventRepository) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        eventRepository.sendHeartbeat()
        MainActivity.firstResume = true
        val userRepository = this.userRepository
        // Refresh the user only when someone is logged in
        if (userRepository.loginState.isLoggedIn()) {
            val refreshTask = UserUpdateOnForeground(userRepository)
            // Runs on the repository's own coroutine scope, so the refresh is not tied to this
            // callback.
            userRepository.coroutineScope.launch { refreshTask.updateOnForeground() }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
}
