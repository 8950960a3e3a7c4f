/*
 * Gives typed access to the views of the manufacturer_tab layout, so a screen reads them as fields
 * instead of looking each one up by id. inflate builds the layout and passes it to bind. bind
 * casts the root to FrameLayout and finds each child by id. A missing id throws at once from !!,
 * so a layout change fails when the tab is first bound, not at some later use.
 */
package manufacturers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView

/**
 * The views of the delivery tab (layout manufacturer_tab).
 */
class ManufacturerTabBinding private constructor(
    private val rootView: FrameLayout,
    val content: LinearLayout,
    val titleView: TextView,
    val swipeRefresh: SwipeRefreshLayout,
    val itemList: RecyclerView,
    val emptyState: TextView,
    val errorView: GenericErrorView,
    val loadingView: ProgressBar
) : ViewBinding {

    /** The same view as [loadingView]. */
    val loading: View
        get() = loadingView

    /**
     * This is the root that the ViewBinding contract hands to a fragment or activity as its
     * content view. It is typed FrameLayout because bind already cast it.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ManufacturerTabBinding {
            // attachToParent is false here so that inflate returns the layout's own root rather
            // than the parent. The parent is still passed so the root's layout params are read
            // against it.
            val root = inflater.inflate(R.layout.manufacturer_tab, parent, false)
            if (attachToParent) {
                // The root is attached by hand when asked. With a null parent the flag does
                // nothing and the root stays detached.
                parent?.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ManufacturerTabBinding = ManufacturerTabBinding(
            root as FrameLayout,
            root.findViewById(R.id.content)!!,
            root.findViewById(R.id.titleView)!!,
            root.findViewById(R.id.swipeRefresh)!!,
            root.findViewById(R.id.itemList)!!,
            root.findViewById(R.id.emptyState)!!,
            root.findViewById(R.id.errorView)!!,
            root.findViewById(R.id.loadingView)!!
        )
    }
}
