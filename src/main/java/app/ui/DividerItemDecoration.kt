/*
 * Draws the theme's list divider across a RecyclerView, inset on both sides by the parent's
 * padding plus horizontalPadding. It draws one divider at the top edge and one below each attached
 * child.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(private val horizontalPadding: Int, context: Context) : RecyclerView.ItemDecoration() {

    private val divider: Drawable

    init {
        // Reads the theme's listDivider drawable. The !! throws if the theme defines none.
        val styledAttributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        divider = styledAttributes.getDrawable(0)!!
        styledAttributes.recycle()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft + horizontalPadding
        val right = parent.width - parent.paddingRight - horizontalPadding

        divider.setBounds(left, 0, right, divider.intrinsicHeight)
        divider.draw(c)

        val childCount = parent.childCount
                for (i in 0 until childCount) {
                    val child = parent.getChildAt(i)
                    val params = child.layoutParams as RecyclerView.LayoutParams

                    // Each divider starts just below the child's bottom margin and is
                    // intrinsicHeight tall. Only the currently attached children are visited.
                    val top = child.bottom + params.bottomMargin
                    val bottom = top + divider.intrinsicHeight

                    divider.setBounds(left, top, right, bottom)
                    divider.draw(c)
                }

    }
}
