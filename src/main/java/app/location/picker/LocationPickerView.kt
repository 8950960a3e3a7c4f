package app.location.picker

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import androidx.activity.ComponentActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The location picker's sheet layout: a coordinator whose bottom-sheet child holds the search field
 * and the result list. The sheet's behaviour is taken from that child once the layout is inflated;
 * while the soft keyboard is open the sheet is expanded so the results stay above it, and it
 * collapses again when the keyboard closes (KeyboardLayoutListener tells it, once per change).
 */
class LocationPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CoordinatorLayout(context, attrs) {

    /** The behaviour of the bottom-sheet child; null until a child with one is laid out. */
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /** The same behaviour, under the name the sheet animations use. */
    val sheetBehavior: BottomSheetBehavior<View>?
        get() = bottomSheetBehavior

    /** The sheet layout itself, faded in and out as a whole. */
    val view: View
        get() = this

    /** Set by KeyboardLayoutListener while the soft keyboard covers part of the window. */
    var isKeyboardShown = false

    /** The activity the picker is shown in. */
    val hostActivity: ComponentActivity
        get() {
            var c: Context = context
            while (c !is Activity && c is ContextWrapper) c = c.baseContext
            return c as ComponentActivity
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findSheetBehavior()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (bottomSheetBehavior == null) findSheetBehavior()
    }

    private fun findSheetBehavior() {
        for (i in 0 until childCount) {
            @Suppress("UNCHECKED_CAST")
            val behavior = (getChildAt(i).layoutParams as? LayoutParams)?.behavior as? BottomSheetBehavior<View>
            if (behavior != null) {
                bottomSheetBehavior = behavior
                return
            }
        }
    }

    /** The view with [id] inside this sheet, as the screen's synthetic view lookups ask for it. */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    fun onKeyboardShown() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun onKeyboardHidden() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}

/** The picker's sheet under the name the animation and keyboard listeners use. */
typealias BottomSheetHost = LocationPickerView
