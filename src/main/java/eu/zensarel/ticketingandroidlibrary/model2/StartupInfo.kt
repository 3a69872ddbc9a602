package eu.zensarel.ticketingandroidlibrary.model2

/** Startup information describing the chip and its software. */
data class StartupInfo(
    val startupInfoId: Int = 0,
    val modifications: String = "",
    val chipType: String = "",
    val applicationType: String = "",
    val applicationSubType: String = "",
    val softwareIssuer: String = "",
    val softwareVersion: String = "",
    val softwareRevision: String = ""
)
