// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData (not served here): the deep link
// carried by a dynamic link.
package com.google.firebase.dynamiclinks

import android.net.Uri

class PendingDynamicLinkData(private val deepLink: Uri?) {

    /** The deep link, or null when there is none. */
    val link: Uri?
        get() = deepLink
}
