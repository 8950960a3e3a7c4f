/*
 * Type aliases that give FastAdapter's item, adapter and sub-adapter types the names the list code
 * uses; they add no behaviour.
 */
package app.adapter

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.IAdapter

/** FastAdapter's types under the names the list screens use. */
typealias AdapterItem = GenericItem

typealias CompositeAdapter = FastAdapter<GenericItem>

typealias ItemAdapter = IAdapter<*>
