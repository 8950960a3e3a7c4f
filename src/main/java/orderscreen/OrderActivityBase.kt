/*
 * Gives order-screen activities a coroutine scope tied to the activity's lifecycleScope, plus a
 * small view cache keyed by id. A lookup checks the cache first. A view is stored only when
 * findViewById finds it, so a missing id is searched for again on the next call.
 */
package orderscreen

import android.view.View
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Injected base of the order screen: the activity component fills in the screen's fields (its help
 * topic factory) before onCreate. The screen is also the coroutine scope of its sections, bound to
 * its lifecycle, so their work stops when the screen is destroyed.
 */
abstract class OrderActivityBase : BaseActivity(), CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext

    private val viewCache = HashMap<Int, View>()

    /** Finds a view of the screen by id once and keeps it for later lookups. */
    fun findCachedViewById(id: Int): View? {
        viewCache[id]?.let { return it }
        val view = findViewById<View>(id) ?: return null
        viewCache[id] = view
        return view
    }

    /** The same lookup as [findCachedViewById]. */
    fun findCachedView(id: Int): View? = findCachedViewById(id)
}
