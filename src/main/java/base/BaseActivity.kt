/*
 * Injection runs from a context-available listener registered in the constructor, and that
 * listener also hooks every fragment of the screen, nested ones included, into FragmentInjection.
 * Both paths find their injector method by reflection on the component, matching a name and a
 * single parameter, and skip silently when none matches.
 */
package base

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.ui.flow.MarginActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Injected base of the screens: builds the activity component lazily and injects the screen once,
 * when its context first becomes available (before onCreate), so injected fields are set before
 * any subclass code reads them. View models come from the component's factory.
 */
abstract class BaseActivity : MarginActivity(), GeneratedComponentManagerHolder {

    @Volatile
    private var componentManager: ActivityComponentManager? = null

    /**
     * Guards the one-time creation of componentManager.
     */
    private val componentLock = Any()

    /**
     * Keeps inject to one run even if the context becomes available again.
     */
    private var injected = false

    init {
        addOnContextAvailableListener {
            // The screen is injected before its fragments get any callbacks; the true flag in the
            // registration below also covers nested child fragments.
            inject()
            // Fragments of this screen are injected too, as they attach.
            supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentInjection, true)
        }
    }

    override fun componentManager(): ActivityComponentManager {
        // Double-checked locking: one manager per activity, shared by every caller.
        componentManager?.let { return it }
        synchronized(componentLock) {
            // The second check inside the lock stops two threads from each building a manager.
            return componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * Wraps the default factory so view models of this screen can receive injected dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Runs the component's injector for this screen, `inject<ScreenName>(screen)`; a screen the
     * component has no injector for has nothing to inject.
     */
    protected open fun inject() {
        if (injected) {
            return
        }
        injected = true
        val component = generatedComponent()
        // For a screen class named OrderListActivity the method sought is injectOrderListActivity,
        // with one parameter this screen is an instance of; simpleName is the concrete class, so a
        // subclass needs its own method.
        val injector = component.javaClass.methods.firstOrNull {
            it.name == "inject" + javaClass.simpleName &&
                it.parameterTypes.size == 1 && it.parameterTypes[0].isInstance(this)
        }
        injector?.invoke(component, this)
    }

    /**
     * Injects each fragment as it attaches: the fragment component of the host screen is built for
     * it and the injector method that takes the fragment's own class is run; a fragment with no
     * injector has nothing to inject.
     */
    private object FragmentInjection : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
            // Fragments whose host is not a BaseActivity are left alone.
            val host = FragmentComponentManager.findActivity(context) as? BaseActivity ?: return
            val entryPoint = host.generatedComponent() as? FragmentComponentManager.FragmentComponentBuilderEntryPoint
                ?: return
            // A new fragment component is built for each attach.
            val component = entryPoint.fragmentComponentBuilder().fragment(f).build()
            val injector = component.javaClass.methods.firstOrNull {
                // Here any name starting with inject qualifies, but the parameter type must equal
                // the fragment's exact class.
                it.name.startsWith("inject") && it.parameterTypes.size == 1 && it.parameterTypes[0] == f.javaClass
            }
            injector?.invoke(component, f)
        }
    }
}
