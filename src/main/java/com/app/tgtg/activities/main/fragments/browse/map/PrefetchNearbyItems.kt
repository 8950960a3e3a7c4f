package com.app.tgtg.activities.main.fragments.browse.map

import coil.imageLoader
import coil.request.ImageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** How many of the nearest items get their pictures loaded ahead of their cards. */
private const val PREFETCH_COUNT = 10

/**
 * Loads the cover and logo pictures of the nearest loaded items into the image cache, so their
 * cards show at once when the user swipes to them.
 */
suspend fun prefetchNearbyItems(fragment: FragmentBrowseMap) {
    val context = fragment.context ?: return
    val nearest = fragment.items.sortedBy { it.distance }.take(PREFETCH_COUNT)
    withContext(Dispatchers.IO) {
        val loader = context.imageLoader
        for (item in nearest) {
            listOf(item.information.coverPicture.currentUrl, item.store.logoPicture.currentUrl)
                .filterNot { it.isNullOrEmpty() }
                .forEach { url -> loader.enqueue(ImageRequest.Builder(context).data(url).build()) }
        }
    }
}
