/*
 * A full-screen popup that shows a loading animation over a dimmed background. showAtAnchor shows
 * it centred on the anchor's window, then edits that window's layout params to add a dim behind
 * it. dismiss or hideLoading closes it. isShowing reports a flag kept by these calls instead of
 * the window's state.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView

class LoadingPopup(private val context: Context?) : PopupWindow(context) {
    private val loadingView: TGTGLoadingView
    private var showing = false

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.loading_modal_view, null)
        loadingView = contentView.findViewById<TGTGLoadingView>(R.id.loadingAnimation)!!
        height = WindowManager.LayoutParams.MATCH_PARENT
        width = WindowManager.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        isFocusable = false
        isOutsideTouchable = false
        elevation = 20f
        // This replaces the white background set a few lines above.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun showAtAnchor(view: View?) {
        // Shows nothing when the anchor is null, has no context, belongs to a finishing activity,
        // or has no window token yet (not attached), or when the popup was built with a null
        // context.
        if (view == null || view.context == null || (view.context is Activity && (view.context as Activity).isFinishing) || view.windowToken == null || context == null) {
            return
        }
        showAtLocation(view, Gravity.CENTER, 0, 0)

        // The code takes the grandparent of the content view as the window root on API above 22,
        // and the parent on 22 and below; the cast assumes these hold WindowManager.LayoutParams.
        val container = if (Build.VERSION.SDK_INT > 22) {
            contentView.parent.parent as View
        } else {
            contentView.parent as View
        }
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val p = container.layoutParams as WindowManager.LayoutParams
        p.flags = p.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        // dimAmount runs from 0 (no dim) to 1 (fully dark).
        p.dimAmount = 0.6f
        wm.updateViewLayout(container, p) // dim behind the popup

        loadingView.visibility = View.VISIBLE
        // Set only after the window is shown, so an early return above leaves it false.
        showing = true
    }

    /**
     * Reports this class's own flag, which is set by showAtAnchor and cleared by dismiss,
     * rather than the window's real state.
     */
    override fun isShowing() = showing

    /**
     * The flag is cleared after the window closes.
     */
    override fun dismiss() {
        super.dismiss()
        showing = false
    }

    /**
     * Closes the popup and clears the flag, the same as dismiss.
     */
    fun hideLoading() {
        dismiss()
        showing = false
    }
}
