// Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks.DynamicLink and
// ShortDynamicLink, not served here): a link built from a long link; there is no link service to
// shorten it, so the short link given back is the long link itself and there is no preview link.
package com.google.firebase.dynamiclinks

import android.net.Uri

class DynamicLink private constructor(val uri: Uri?) {

    class Builder {
        /** The full link with its query parameters. */
        var longLink: Uri? = null

        fun buildDynamicLink(): DynamicLink = DynamicLink(longLink)
    }
}

interface ShortDynamicLink {
    val shortLink: Uri?
    val previewLink: Uri?
}
