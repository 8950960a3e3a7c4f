package base

import androidx.lifecycle.ViewModelProvider
import app.ui.flow.MarginActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Injected base of the screens: builds the activity component lazily and injects the screen once,
 * when its context first becomes available (before onCreate), so injected fields are set before
 * any subclass code reads them. View models come from the component's factory.
 */
abstract class BaseActivity : MarginActivity(), GeneratedComponentManagerHolder {

    @Volatile
    private var componentManager: ActivityComponentManager? = null

    private val componentLock = Any()

    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    override fun componentManager(): ActivityComponentManager {
        // Double-checked locking: one manager per activity, shared by every caller.
        componentManager?.let { return it }
        synchronized(componentLock) {
            return componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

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
        val injector = component.javaClass.methods.firstOrNull {
            it.name == "inject" + javaClass.simpleName &&
                it.parameterTypes.size == 1 && it.parameterTypes[0].isInstance(this)
        }
        injector?.invoke(component, this)
    }
}
