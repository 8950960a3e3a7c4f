/*
 * onCreate turns off system window fitting and installs an insets listener on the decor view,
 * which publishes each new pair of bar insets. The apply helpers subscribe views to those values,
 * and their subscriptions go into disposables, which onDestroy disposes. applyToolbarInset must
 * run after the content view is set, since it looks the toolbar up when called and skips it if it
 * is missing.
 */
package app.ui.flow

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.app.tgtg.R
import io.reactivex.subjects.BehaviorSubject

/**
 * Base of the screens: the window is laid out edge to edge and the system bar insets are published
 * on [marginEmitter], so each screen can move its top and bottom views clear of the bars.
 * Subscriptions handed to [addDisposable] are released when the activity is destroyed.
 */
abstract class MarginActivity : AppCompatActivity() {

    /**
     * The system bar insets in pixels: [top] is the status bar, [bottom] the navigation bar.
     */
    data class Margins(val top: Int, val bottom: Int)

    /** Replays the latest insets to each new subscriber. */
    val marginEmitter: BehaviorSubject<Margins> = BehaviorSubject.create()

    /**
     * Holds every helper subscription so they end with the activity.
     */
    val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With fitting turned off the content is drawn behind the bars, which is why views need
        // the published insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Margins is a data class, so the comparison below compares the top and bottom values.
            val margins = Margins(bars.top, bars.bottom)
            // Only changes are published, so observers do not redo their layout on every pass.
            if (marginEmitter.value != margins) {
                marginEmitter.onNext(margins)
            }
            // The decor view then handles the insets as it would without the listener, and its
            // result is returned.
            ViewCompat.onApplyWindowInsets(view, insets)
        }
    }

    /**
     * Pads the content view by the insets, for screens that only need their whole layout kept
     * clear of the system bars.
     */
    fun applyMargins() {
        val content = ActivityCompat.requireViewById<View>(this, android.R.id.content)
        // The subject replays the latest insets, so the padding applies at once if they have
        // already arrived, and again on each change.
        addDisposable(marginEmitter.subscribe { margins ->
            content.setPadding(content.paddingLeft, margins.top, content.paddingRight, margins.bottom)
        })
    }

    /**
     * Keeps [viewToPad] (a toolbar) below the status bar and the end of [scrollView] above the
     * navigation bar.
     */
    fun applyPaddingToView(viewToPad: View, scrollView: View? = null) {
        // The toolbar's top padding is replaced by the inset, not added to it as in
        // applyToolbarInset; the scroll view's bottom changes only when one is given.
        addDisposable(marginEmitter.subscribe { margins ->
            viewToPad.setPadding(viewToPad.paddingLeft, margins.top, viewToPad.paddingRight, viewToPad.paddingBottom)
            scrollView?.setPadding(scrollView.paddingLeft, scrollView.paddingTop, scrollView.paddingRight, margins.bottom)
        })
    }

    /**
     * Keeps the screen's toolbar (the view with id toolbar) below the status bar and the content
     * clear of the navigation bar; the toolbar's own top padding is kept on top of the inset.
     */
    fun applyToolbarInset() {
        val content = ActivityCompat.requireViewById<View>(this, android.R.id.content)
        val toolbar = findViewById<View>(R.id.toolbar)
        // Read once, before subscribing, so updates do not pile up: with 8 px of padding and a 24
        // px inset the top is 32 px on every update, not 56 px on the second.
        val toolbarTop = toolbar?.paddingTop ?: 0
        addDisposable(marginEmitter.subscribe { margins ->
            toolbar?.setPadding(toolbar.paddingLeft, toolbarTop + margins.top, toolbar.paddingRight, toolbar.paddingBottom)
            content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, margins.bottom)
        })
    }

    override fun onDestroy() {
        // Disposed before super; a subscription added to the disposed composite afterwards is
        // disposed at once.
        disposables.dispose()
        super.onDestroy()
    }
}
