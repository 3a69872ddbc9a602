package app.remote

object HostConfigFactory {

    /**
     * apply changes and returns the shared ApiEndpoints.instance, so each call replaces
     * hostOverrides for every holder.
     */
    fun create() = ApiEndpoints
        .instance
        .apply {
            hostOverrides = hashMapOf("btc-app.stib-mivb.be" to ApiEndpoints.names)
        }

    fun instance(): ApiEndpoints = ApiEndpoints.instance
}
