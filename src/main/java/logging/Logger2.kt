package logging

import android.util.Log

/** A named logger of [Logs]: debug lines to the Android log, tagged with the last part of the name. */
class Logger2(name: String) {
    private val tag = name.substringAfterLast('.').take(23)

    fun log(message: String) {
        Log.d(tag, message)
    }
}
