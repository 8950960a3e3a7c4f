/*
 * Collects popup settings in mutable fields and turns them into a centered confirmation
 * PopupWindow when show is called. Fields can be set directly, through resource-based setters, or
 * through chained forms that return the builder. show inflates confirm_popup into a height-capped
 * container and hides each part whose field is null or unset. It wires the buttons and dismissal
 * to helper objects that receive this builder, then shows the window and returns it. Resource
 * setters resolve strings at call time, so they leave the field null when there is no activity.
 */
package app.ui

import android.app.Activity
import android.graphics.Point
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import purchasesuccess.CompositionResultHandler
import app.auth.LinkClickableSpan
import app.auth.dimBackground
import app.auth.dpToPx
import app.auth.fromHtmlCompat
import com.airbnb.lottie.LottieCompositionFactory as CompositionFactory
import androidx.core.content.res.ResourcesCompat
import logging.Logger2 as Logger
import app.order.ui.ActionConsumer
import compat.ContextColors
import listeners.LambdaClickListener
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.customview.BottomFadingScrollView

class ConfirmPopupBuilder(
        val activity: Activity?
) {
    var title: String? = null
    /**
     * -1 means no cover image; show then hides the image view.
     */
    var iconRes: Int = -1
    var description: CharSequence? = null
    var positiveText: String? = null
    var negativeText: String? = null
    var positiveIconRes: Int? = null
    var positiveAction:(() -> Unit)? = null
    var negativeAction:(() -> Unit)? = null
    var dismissAction:(() -> Unit)? = null
    /**
     * Drives both the focusability and the outside-touchability of the window.
     */
    var focusable = true
    var cancelable = false
    /**
     * When set, its window is used to show the popup; otherwise the activity's content view is
     * used. Either way the popup is centered.
     */
    var anchorView: View? = null
    var animated = false
    var negativeAllCaps = false
    /**
     * When true, description is parsed as HTML and its links are rerouted to the in-app web view.
     */
    var linkifyDescription = false

    /**
     * Lottie asset name; when null, the animation view is hidden.
     */
    var animationFile: String? = null

    // Fixed height for the cover image when greater than zero
    var imageMaxHeight = 0

    fun setDescription(descriptionRes: Int) {
        description = activity?.resources?.getString(descriptionRes)
    }

    fun setNegativeText(textRes: Int) {
        negativeText = activity?.resources?.getString(textRes)
    }

    fun setPositiveBtnAction(positiveBtnAction: () -> Unit) {
        positiveAction = positiveBtnAction
    }

    fun setPositiveText(textRes: Int) {
        positiveText = activity?.resources?.getString(textRes)
    }

    fun setTitle(titleRes: Int) {
        title = activity?.resources?.getString(titleRes)
    }

    /**
     * The JvmName is required because the positiveAction property already produces a JVM setter
     * setPositiveAction with the same signature; the same clash applies to the three annotated
     * setters below.
     */
    @JvmName("positiveActionOf")
    fun setPositiveAction(action: () -> Unit) {
        positiveAction = action
    }

    // Setter forms some screens call for the fields above.
    @JvmName("animatedOf")
    fun setAnimated(animated: Boolean) {
        this.animated = animated
    }

    @JvmName("anchorViewOf")
    fun setAnchorView(view: View?) {
        anchorView = view
    }

    @JvmName("focusableOf")
    fun setFocusable(focusable: Boolean) {
        this.focusable = focusable
    }

    fun setOnPositiveClick(action: () -> Unit) {
        positiveAction = action
    }

    var positiveIcon: Int?
        get() = positiveIconRes
        set(value) {
            positiveIconRes = value
        }

    /**
     * A property named isCancelable would get the JVM setter setCancelable, colliding with the
     * setter of cancelable, hence the explicit JVM names.
     */
    var isCancelable: Boolean
        @JvmName("getIsCancelable") get() = cancelable
        @JvmName("setIsCancelable") set(value) {
            cancelable = value
        }

    // Chained forms of the setters above, each returning this builder.
    fun anchorView(view: View): ConfirmPopupBuilder = apply { anchorView = view }

    fun animated(animated: Boolean): ConfirmPopupBuilder = apply { this.animated = animated }

    fun title(titleRes: Int): ConfirmPopupBuilder = apply { setTitle(titleRes) }

    fun description(description: CharSequence): ConfirmPopupBuilder = apply { this.description = description }

    fun positiveText(textRes: Int): ConfirmPopupBuilder = apply { setPositiveText(textRes) }

    fun positiveAction(action: () -> Unit): ConfirmPopupBuilder = apply { positiveAction = action }

    fun negativeText(textRes: Int): ConfirmPopupBuilder = apply { setNegativeText(textRes) }

    fun negativeAction(action: () -> Unit): ConfirmPopupBuilder = apply { negativeAction = action }

    /**
     * Returns null without showing anything when there is no activity or it is finishing.
     */
    fun show(): PopupWindow? {
        if (activity == null || activity.isFinishing) return null

        val popupView = MaxSizeLinearLayout(activity)

        val size = Point()
        activity.windowManager.defaultDisplay.getSize(size)

        // The popup leaves 32dp of the display free in each direction; if 32.dpToPx() gives 96 on
        // a 1080 by 1920 display, width is 984 and maxHeight is 1824.
        val width = size.x - 32.dpToPx()
        val maxHeight = size.y - 32.dpToPx()

        View.inflate(popupView.context, R.layout.confirm_popup, popupView)

        // The window itself wraps its content height; the only height limit passed in is the
        // container's maxSize.
        popupView.maxSize = maxHeight

        val popupWindow = PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT)

        val tvTitle: TextView = popupView.findViewById(R.id.tvTitle)!!
        val tvDescription: TextView = popupView.findViewById(R.id.tvDescription)!!
        val btnPositive: Button = popupView.findViewById(R.id.btnPositive)!!
        val btnNegative: Button = popupView.findViewById(R.id.btnNegative)!!
        val ivCover: ImageView = popupView.findViewById(R.id.ivCover)!!
        val animation: LottieAnimationView = popupView.findViewById(R.id.animation)!!
        val svDescription: BottomFadingScrollView = popupView.findViewById(R.id.svDescription)!!

        if (title != null) tvTitle.text = title
        else tvTitle.visibility = View.GONE

        if (iconRes != -1) {
            ivCover.setImageResource(iconRes)
        } else {
            ivCover.visibility = View.GONE
        }

        Logger.instance.log("animationFile: $animationFile")
        animationFile?.let { animationFile ->
            animation.visibility = View.VISIBLE
            CompositionFactory.fromAsset(activity, animationFile).addListener(CompositionResultHandler(animation, 2))
        } ?: run {
            animation.visibility = View.GONE
        }

        // A positive value fixes the cover height, regardless of the image's own size.
        if (imageMaxHeight > 0) {
            ivCover.layoutParams.height = imageMaxHeight
        }

        // Without a title, the description gets a 24dp top margin and its other margins become
        // zero; the cast assumes its parent is a FrameLayout.
        if (tvTitle.visibility == View.GONE) {
            val layoutParams = tvDescription.layoutParams as FrameLayout.LayoutParams
            layoutParams.setMargins(0, 24.dpToPx(), 0, 0)
            tvDescription.layoutParams = layoutParams
        }

        // Linkify path: the HTML result is copied into a SpannableString so spans can be removed
        // and added. Each URLSpan is swapped for a LinkClickableSpan over the same range, whose
        // action is AllergensLinkAction, and LinkMovementMethod lets those spans receive taps.
        if (linkifyDescription && description != null) {
            tvDescription.setLinkTextColor(ContextColors.colorOf(R.color.green_10, activity))
            tvDescription.movementMethod = LinkMovementMethod.getInstance()
            val text = description!!.fromHtmlCompat()

            val strBuilder = SpannableString(text)
            val urls = strBuilder.getSpans(0, strBuilder.length, URLSpan::class.java)
            urls.forEach { span ->
                val action = AllergensLinkAction(this, span)
                val clickable = LinkClickableSpan(activity, action, span.url)
                val start = strBuilder.getSpanStart(span)
                val end = strBuilder.getSpanEnd(span)

                strBuilder.removeSpan(span)
                strBuilder.setSpan(clickable, start, end, 0)
            }
            tvDescription.text = strBuilder
        } else {
            // Without linkify, the description is set as given, or the view is hidden when it is
            // null.
            description?.let { tvDescription.text = it } ?: run { tvDescription.visibility = View.GONE }
        }

        positiveIconRes?.let { btnPositive.background = activity.getDrawable(it) }

        // A null text hides the button, but its click listener is still attached.
        positiveText?.let { btnPositive.text = it } ?: run { btnPositive.visibility = View.GONE }
        btnPositive.setOnClickListener(LambdaClickListener(PopupDismissAction(this, popupWindow)))

        // The negative button's margins are replaced by a 4dp top margin; the cast assumes a
        // LinearLayout parent.
        val params = btnNegative.layoutParams as LinearLayout.LayoutParams
        params.setMargins(0, 4.dpToPx(), 0, 0)
        btnNegative.layoutParams = params
        btnNegative.isAllCaps = negativeAllCaps

        negativeText?.let { btnNegative.text = it } ?: run { btnNegative.visibility = View.GONE }
        btnNegative.typeface = ResourcesCompat.getFont(activity, R.font.tenon_bold)
        btnNegative.setOnClickListener(LambdaClickListener(ActionConsumer(this, 1, popupWindow)))
        popupWindow.setOnDismissListener(PopupDismissListener(this))
        popupWindow.isFocusable = focusable
        popupWindow.isOutsideTouchable = focusable
        if (animated) {
            popupWindow.animationStyle = R.anim.fade_in_duration_500
        }

        // The anchor only supplies the window; gravity CENTER with zero offsets centers the popup
        // on it.
        anchorView?.let {
            popupWindow.showAtLocation(it, Gravity.CENTER, 0, 0)
        } ?: run { popupWindow.showAtLocation(activity!!.findViewById<View>(android.R.id.content), Gravity.CENTER, 0, 0) }

        popupWindow.dimBackground()

        // hide the cover image when the description overflows the scroll view
        val treeObserver = svDescription.viewTreeObserver
        // The listener is attached only while the observer is alive, runs on the first global
        // layout and then removes itself, so the check happens once. Example: a 600px scroll view
        // with 16px top and bottom padding hides the cover when its child is 620px, since 600 <
        // 620 + 32.
        if (treeObserver.isAlive) {
            treeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    svDescription.getChildAt(0)?.let { child ->
                        if (svDescription.height < child.height + svDescription.paddingTop + svDescription.paddingBottom) {
                            ivCover.visibility = View.GONE
                        }
                    }
                    svDescription.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }

        return popupWindow
    }
}
