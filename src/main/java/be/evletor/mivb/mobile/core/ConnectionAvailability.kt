package be.evletor.mivb.mobile.core

/** Whether the device has a network with internet access (connectionState()). */
enum class ConnectionAvailability {
    Available,
    Unavailable
}
