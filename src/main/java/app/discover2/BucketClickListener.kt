/*
 * A single-method interface, so a Kotlin lambda can be passed wherever a bucket click handler is
 * expected.
 */
package app.discover2

import com.app.tgtg.model.remote.item.response.Item

/** Told which bucket of the discover feed was opened, and the items it holds. */
fun interface BucketClickListener {
    fun onBucketClicked(displayType: String?, fillerType: String?, items: List<Item>?)
}
