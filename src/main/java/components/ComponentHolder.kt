package components

import android.app.Application
import app.di2.AppComponentImpl
import appcontext.ApplicationWrapper
import modules.SettingsModule

/** Builds the app-wide component on first use and keeps it for the life of the process. */
class ComponentHolder(private val application: Application) {
    @Volatile
    private var component: AppComponentImpl? = null
    private val lock = Any()

    fun component(): Any {
        component?.let { return it }
        synchronized(lock) {
            return component ?: AppComponentImpl(ApplicationWrapper(application), SettingsModule())
                .also { component = it }
        }
    }
}
