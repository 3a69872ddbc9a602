package appcontext

import android.content.Context

/** The application context the app-wide component builds its objects from. */
class ApplicationWrapper(val context: Context) {
    val applicationContext: Context
        get() = context
}
