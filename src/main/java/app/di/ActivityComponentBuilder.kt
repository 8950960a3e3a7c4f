/*
 * Hilt's internals call this builder once for each activity-retained component. The holder setter
 * must run before build(), and build() then returns a new retained component made from the shared
 * singleton component.
 */
package app.di

import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

/**
 * Builds the retained component of one activity from the singleton component; Hilt's retained
 * component manager asks for it once per activity (surviving configuration changes).
 */
class ActivityComponentBuilder(val singletonCImpl: AppComponent) : ActivityRetainedComponentBuilder {
    var savedStateHandleHolder: SavedStateHandleHolder? = null

    override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
        savedStateHandleHolder = holder
        return this
    }

    override fun build(): ActivityRetainedComponent {
        // If build() runs before savedStateHandleHolder(), it throws IllegalStateException with
        // this message.
        checkNotNull(savedStateHandleHolder) { "SavedStateHandleHolder must be set" }
        return ActivityRetainedCImpl(singletonCImpl)
    }
}
