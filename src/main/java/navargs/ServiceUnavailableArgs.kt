/*
 * Carries the status code into and out of a navigation Bundle under the key "code", which toBundle
 * and fromBundle must share.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** Safe Args of serviceUnavailableFragment: the HTTP status that opened it. */
data class ServiceUnavailableArgs(val code: Int) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putInt("code", code) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ServiceUnavailableArgs {
            bundle.classLoader = ServiceUnavailableArgs::class.java.classLoader
            // A Bundle without "code" throws IllegalArgumentException instead of reading getInt's
            // default of 0.
            require(bundle.containsKey("code")) { "Required argument \"code\" is missing and does not have an android:defaultValue" }
            return ServiceUnavailableArgs(bundle.getInt("code"))
        }
    }
}
