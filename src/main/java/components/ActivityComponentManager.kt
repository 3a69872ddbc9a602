package components

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.di2.ViewModelComponentImpl

/** Creates the activity's component once, on top of the component retained across recreation. */
class ActivityComponentManager(private val componentActivity: ComponentActivity) {

    val retainedManager = RetainedManager(componentActivity, componentActivity)

    @Volatile
    private var component: ViewModelComponentImpl? = null
    private val lock = Any()

    fun component(): Any {
        component?.let { return it }
        synchronized(lock) {
            component?.let { return it }
            val retained = retainedManager.retained().retainedComponent
            return ViewModelComponentImpl(retained.parent, retained, componentActivity).also { component = it }
        }
    }

    /** The retained view model of [owner]; [activity] supplies the application component. */
    class RetainedManager(val owner: ViewModelStoreOwner, val activity: ComponentActivity) {
        fun retained(): RetainedComponentViewModel =
            ViewModelProvider(owner, RetainedViewModelFactory(activity))[RetainedComponentViewModel::class.java]
    }
}
