/*
 * Wraps setOnClickListener so a click handler can be written in infix form.
 */
package app.extensions

import android.view.View

/** Runs [action] with the clicked view on each click (`button onClick { ... }`). */
infix fun View.onClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
