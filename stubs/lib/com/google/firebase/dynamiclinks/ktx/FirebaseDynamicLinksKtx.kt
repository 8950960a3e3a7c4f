// Stand-in for the Kotlin extensions of Firebase Dynamic Links
// (com.google.firebase.dynamiclinks.ktx, not served here): short links made without a link
// service (the short link is the long link as given).
package com.google.firebase.dynamiclinks.ktx

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink

fun FirebaseDynamicLinks.shortLinkAsync(init: DynamicLink.Builder.() -> Unit): Task<ShortDynamicLink> {
    val link = DynamicLink.Builder().apply(init).buildDynamicLink()
    return Tasks.forResult(object : ShortDynamicLink {
        override val shortLink: Uri? = link.uri
        override val previewLink: Uri? = null
    })
}

operator fun ShortDynamicLink.component1(): Uri? = shortLink

operator fun ShortDynamicLink.component2(): Uri? = previewLink
