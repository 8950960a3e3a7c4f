/*
 * Gives Java callers static entry points to the Kotlin extensions. Several pairs here are aliases
 * with identical bodies.
 */
package id

import android.view.View

/** The view and error helpers in the form Java-style callers call them (receiver first). */
object ViewExtensions {

    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Unit) = view.setOnClickListener { action(it) }

    @JvmStatic
    fun setClickAction(view: View, action: (View) -> Unit) = view.setOnClickListener { action(it) }

    @JvmStatic
    fun onClick(view: View, action: (View) -> Unit) = view.setOnClickListener { action(it) }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    @JvmStatic
    fun isHttpError(throwable: Throwable, code: Int): Boolean = throwable.isHttpError(code)

    @JvmStatic
    fun hasHttpStatus(throwable: Throwable, code: Int): Boolean = throwable.isHttpError(code)

    @JvmStatic
    fun hasItems(collection: Collection<*>?): Boolean = !collection.isNullOrEmpty()

    @JvmStatic
    fun isNotNullOrEmpty(collection: Collection<*>?): Boolean = !collection.isNullOrEmpty()
}
