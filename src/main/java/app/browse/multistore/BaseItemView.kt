/*
 * Abstract base view that holds an optional list of items, which subclasses may override.
 */
package app.browse.multistore

import android.content.Context
import com.app.tgtg.model.remote.item.response.Item

abstract class BaseItemView(context: Context) : ItemViewBase(context) {
    open var item: List<Item>? = null
}
