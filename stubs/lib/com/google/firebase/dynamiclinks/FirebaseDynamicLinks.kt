// Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks.FirebaseDynamicLinks, not
// served here): reads a long dynamic link from the intent that opened the app (its `link` query
// parameter) without asking any server; short links cannot be resolved, so they give no link.
package com.google.firebase.dynamiclinks

import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

abstract class FirebaseDynamicLinks {

    /** The pending link of [intent], or null when the intent carries none. */
    abstract fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?>

    private class LocalDynamicLinks : FirebaseDynamicLinks() {
        override fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> {
            val link = try {
                intent?.data?.getQueryParameter("link")
            } catch (e: UnsupportedOperationException) {
                // An opaque URI has no query parameters.
                null
            }
            return Tasks.forResult(link?.let { PendingDynamicLinkData(android.net.Uri.parse(it)) })
        }
    }

    companion object {
        private val local: FirebaseDynamicLinks by lazy { LocalDynamicLinks() }

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = local
    }
}
