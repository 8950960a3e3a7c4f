package com.app.tgtg

import android.content.Context
import androidx.lifecycle.e_2
import androidx.lifecycle.f_2
import androidx.lifecycle.q_2
import com.app.tgtg.activities.main.MainActivity
import core.CoroutineLauncher
import app.repository.EventRepository
import app.repository.UserRepository
import app.repository.UserUpdateOnForeground

/**
 * The context argument is not kept or used.
 */
class AppLifecycleListener(context: Context, val userRepository: UserRepository, val eventRepository: EventRepository) : f_2 {
    override fun f(owner: q_2) {
    }

    override fun d(owner: q_2) {
        e_2.c(owner)
    }

    override fun b(owner: q_2) {
    }

    override fun q(owner: q_2) {
    }

    /**
     * Runs on every foreground resume, so the heartbeat and refresh repeat each time.
     */
    override fun w(owner: q_2) {
        eventRepository.sendHeartbeat()
        // Set before the refresh so the next MainActivity resume sees it.
        MainActivity.firstResume = true
        val userRepository = this.userRepository
        // Refresh the user only when someone is logged in
        if (userRepository.loginState.isLoggedIn()) {
            val refreshTask = UserUpdateOnForeground(userRepository, null)
            // Launched in the repository's scope so it outlives this callback.
            CoroutineLauncher.launch(userRepository.coroutineScope, null, 0, refreshTask, 3)
        }
    }

    override fun n(owner: q_2) {
    }
}
