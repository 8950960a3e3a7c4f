package app.adapter.hooks

import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.listeners.ClickEventHook

/** FastAdapter's click hook for a view inside a row, under the name the list screens use. */
typealias ItemClickEvent = ClickEventHook<GenericItem>
