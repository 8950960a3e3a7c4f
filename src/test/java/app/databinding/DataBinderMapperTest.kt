/*
 * Checks under Robolectric that a binding built on a view inflated from the add_something_button
 * layout finds its labelled TextView and keeps that view as its root. It also checks that the
 * binding swaps the layout-name tag for a reference to itself under R.id.dataBinding, and that it
 * reports pending bindings until they are executed.
 */
package app.databinding

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.app.tgtg.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The hand-written layouts carry what the binding classes read (root tag `layout/<name>_0`, the ids
 * in their sViewsWithIds).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBinderMapperTest {
    private val inflater get() = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun bindingFindsItsViewsInTheLayout() {
        // The parent supplies only layout params. With attachToRoot false the layout's own root is
        // returned, so its tag can be read before the binding is built.
        val root = inflater.inflate(R.layout.add_something_button, FrameLayout(RuntimeEnvironment.getApplication()), false)
        assertEquals("layout/add_something_button_0", root.tag)

        val binding = AddSomethingBinding(null, root)

        assertSame(root.findViewById<TextView>(R.id.tvAddSomethingLabel), binding.textView)
        assertSame(root, binding.root)
        assertNull(root.tag) // the layout tag is cleared once the views are mapped
        assertSame(binding, root.getTag(R.id.dataBinding))
        // A fresh binding starts dirty. After executePendingBindings it must report nothing
        // pending.
        assertTrue(binding.hasPendingBindings())
        binding.executePendingBindings()
        assertTrue(!binding.hasPendingBindings())
    }
}
