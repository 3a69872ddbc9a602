package logging

/** The app's named loggers (LocationTracker, the search screen ...): each writes to the Android log under its name. */
object Logs {
    @JvmStatic
    fun getLogger(name: String): Logger2 = Logger2(name)

    @JvmStatic
    fun create(name: String): Logger2 = getLogger(name)
}
