package compat

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import be.evletor.mivb.mobile.MainActivity

/** Injects MainActivity's fields once its context is available (before onCreate). */
class ContextListener(private val activity: MainActivity, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        activity.inject()
    }
}
