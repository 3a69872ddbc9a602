package network

/**
 * The app backend's base URL. Where the code names the host it calls [resolve] with that literal:
 * the system property `transit.backend.url` (set by the tests and the start command to the local
 * stand-in) wins, otherwise the literal is used as is.
 */
object BackendUrl {
    const val PROPERTY = "transit.backend.url"

    @JvmStatic
    fun resolve(default: String): String = System.getProperty(PROPERTY) ?: default
}
