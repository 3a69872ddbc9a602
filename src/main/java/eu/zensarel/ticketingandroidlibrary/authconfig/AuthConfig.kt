package eu.zensarel.ticketingandroidlibrary.authconfig

import android.content.Context

/** The application context the library keeps for the components it starts. */
object AuthConfig {
    var context: Context? = null
}
