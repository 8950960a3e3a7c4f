package app.di

import android.app.Service
import app.components.ComponentMarker
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder as HiltServiceComponentBuilder

/**
 * Builds the component of one service from the singleton component; no service of the app has
 * injected fields, so the component only carries the singleton.
 */
class ServiceComponentBuilder(val singletonCImpl: AppComponent) : HiltServiceComponentBuilder {
    var service: Service? = null

    override fun service(service: Service): HiltServiceComponentBuilder {
        this.service = service
        return this
    }

    override fun build(): ServiceComponent {
        checkNotNull(service) { "Service must be set" }
        return ServiceCImpl(singletonCImpl)
    }

    class ServiceCImpl(val singletonCImpl: AppComponent) : ServiceComponent, ComponentMarker
}
