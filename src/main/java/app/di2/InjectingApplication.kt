/*
 * Supplies the dependency component for the whole application from componentHolder. On the first
 * onCreate, before super.onCreate runs, it fills the ApplicationController's userPreferences and
 * deviceApi from the AppComponentImpl.
 */
package app.di2

import android.app.Application
import be.evletor.mivb.mobile.ApplicationController
import componentmanager.ComponentOwner
import components.ComponentHolder
import modules.ApiModule
import app.core.common.AppModule
import dagger.hilt.internal.GeneratedComponentManager

// Application base that owns the [componentHolder] and injects the [ApplicationController] once in [onCreate].
abstract class InjectingApplication : Application(), ComponentOwner, GeneratedComponentManager<Any> {

    val componentHolder = ComponentHolder(this)

    var injected: Boolean = false

    final override fun component(): Any {
        return componentHolder.component()
    }

    // Hilt's entry points (the fragments' context fix) reach the component through the application.
    final override fun generatedComponent(): Any = component()

    override fun onCreate() {
        // The flag is set before any provider call, so if one of those calls throws, a repeated
        // onCreate does not retry the setup.
        if (!injected) {
            injected = true
            val appComponent = componentHolder.component() as AppComponent
            // Both casts throw ClassCastException unless the concrete application is an
            // ApplicationController and its component an AppComponentImpl.
            val controller = this as ApplicationController
            val componentImpl = appComponent as AppComponentImpl
            controller.userPreferences = AppModule.provideUserRepository(
                componentImpl.repositoryModule,
                componentImpl.emailApiProvider.get(),
                componentImpl.createUserPreferences(),
            )
            val retrofit = componentImpl.createRetrofit()
            controller.deviceApi = ApiModule.provideDeviceApi(retrofit)
            componentImpl.createUserPreferences()
        }
        super.onCreate()
    }
}
