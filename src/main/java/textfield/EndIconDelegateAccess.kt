/*
 * Reaches members by reflection, by name. A missing field, method or class throws at call time
 * rather than failing at compile time.
 */
package textfield

import android.widget.EditText

/**
 * Access to a material text field's end-icon delegate (password toggle, clear text; the library
 * keeps these package-private): the edit text it serves and the icon refresh after a change.
 */
class EndIconDelegateAccess(private val delegate: Any) {

    /**
     * Looks only in the delegate's runtime class, not in its superclasses.
     */
    val textView: EditText?
        get() = delegate.javaClass.getDeclaredField("editText").apply { isAccessible = true }.get(delegate) as EditText?

    fun updateToggle() {
        Class.forName("com.google.android.material.textfield.EndIconDelegate")
            .getDeclaredMethod("refreshIconState")
            .apply { isAccessible = true }
            .invoke(delegate)
    }
}
