package eu.zensarel.ticketingandroidlibrary

import android.app.Activity
import androidx.annotation.Keep

@Keep
object CardInjectorLauncher {

    @Keep
    fun launchCardInjectorFor(activity: Activity) {
        // Does nothing in this build.
    }
}
