/*
 * Hilt calls this builder to make the component for a service. The service must be passed in
 * first. build() then returns a WorkerInjector made from the singleton component alone.
 */
package app.di

import android.app.Service
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder as HiltServiceComponentBuilder

/**
 * Builds the component of one service from the singleton component; the component carries only
 * the singleton, from which the services' injected fields (the unredeemed-order job's) are set.
 */
class ServiceComponentBuilder(val singletonCImpl: AppComponent) : HiltServiceComponentBuilder {
    var service: Service? = null

    override fun service(service: Service): HiltServiceComponentBuilder {
        this.service = service
        return this
    }

    override fun build(): ServiceComponent {
        // If build() runs before service() has been called, it throws IllegalStateException with
        // this message.
        checkNotNull(service) { "Service must be set" }
        return WorkerInjector(singletonCImpl)
    }
}
