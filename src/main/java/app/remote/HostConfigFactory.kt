package app.remote

object HostConfigFactory {

    /**
     * apply changes and returns the shared ApiEndpoints.instance, so each call replaces
     * certificatePins for every holder.
     */
    fun create() = ApiEndpoints
        .instance
        .apply {
            certificatePins = hashMapOf("btc-app.stib-mivb.be" to ApiEndpoints.pins)
        }

    fun instance(): ApiEndpoints = ApiEndpoints.instance
}
