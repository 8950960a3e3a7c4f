/*
 * Three names for the same wrapper around setOnClickListener; a view holds a single click
 * listener, so any of them replaces the one set before.
 */
package extensions

import android.view.View

/** Runs [action] with the clicked view on each click. */
fun View.setOnClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

/** Runs [action] with the clicked view on each click. */
fun View.setClickListener(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

/** Runs [action] with the clicked view on each click; a later call replaces the action. */
fun View.setOnClickAction(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
