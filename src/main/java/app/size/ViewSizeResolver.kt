package app.size

import android.view.View
import android.view.ViewGroup

/**
 * Resolves the size of a view.
 *
 * @see ViewBoundSizeResolver
 */
interface ViewSizeResolver<T : View> : SizeResolver {

    /**
     * Resolve a view to determine if it has a valid width and height.
     * Return null if the view lacks a valid width or height.
     *
     * If [subtractPadding] = true, subtract the left/right and top/bottom view
     * padding from the width and height.
     *
     * @return [Size] if the view has a valid width and height.
     */
    object ViewSizeCalculator {
        fun calculate(view: ViewSizeResolver<*>): Size? {
            return with(view) {
                val lp = view.view.layoutParams
                // Missing layout params count as MATCH_PARENT, which is negative and so falls
                // through to the measured size.
                val paramWidth = lp?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
                val paramHeight = lp?.height ?: ViewGroup.LayoutParams.MATCH_PARENT

                var horizontalPadding = 0
                var verticalPadding = 0
                // Padding is read only when requested; otherwise both stay 0.
                if (subtractPadding) {
                    horizontalPadding = view.view.paddingLeft + view.view.paddingRight
                    verticalPadding = view.view.paddingTop + view.view.paddingBottom
                }

                // Return null if the view doesn't have its final width or height.
                val width = when {
                    paramWidth == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
                    paramWidth - horizontalPadding > 0 -> Dimension.Pixels(paramWidth - horizontalPadding)
                    // Reached for MATCH_PARENT or when padding uses up the param; a view not yet
                    // laid out has width 0 and yields null.
                    view.view.width - horizontalPadding > 0 -> Dimension.Pixels(view.view.width - horizontalPadding)
                    else -> return null
                }
                val height = when {
                    paramHeight == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
                    paramHeight - verticalPadding > 0 -> Dimension.Pixels(paramHeight - verticalPadding)
                    view.view.height - verticalPadding > 0 -> Dimension.Pixels(view.view.height - verticalPadding)
                    else -> return null
                }
                Size(width, height)
            }
        }
    }

    /** The view to resolve the size for. */
    val view: T

    /** If true, subtract the view's horizontal and vertical padding from the determined size. */
    val subtractPadding: Boolean
}
