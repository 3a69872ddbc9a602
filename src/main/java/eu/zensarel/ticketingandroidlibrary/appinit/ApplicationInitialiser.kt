package eu.zensarel.ticketingandroidlibrary.appinit

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager

/**
 * Initialises WorkManager for the library's background workers. WorkManager refuses a second
 * initialisation (the application or its default initializer may have done it already) by
 * throwing IllegalStateException, which SDKService ignores.
 */
object ApplicationInitialiser {
    fun initialise(context: Context) {
        WorkManager.initialize(context, Configuration.Builder().build())
    }
}
