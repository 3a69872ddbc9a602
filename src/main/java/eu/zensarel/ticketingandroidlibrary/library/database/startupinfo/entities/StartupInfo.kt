/*
 * Mutable record of chip, application and software startup details, keyed by an integer id.
 */
package eu.zensarel.ticketingandroidlibrary.library.database.startupinfo.entities

import androidx.annotation.Keep

/**
 * Every property has a default, so an instance can be built empty and filled in afterwards.
 */
@Keep
data class StartupInfo(
    var startupInfoId: Int = 0,
    var modifications: String = "",
    var chipType: String = "",
    var applicationType: String = "",
    var applicationSubType: String = "",
    var softwareIssuer: String = "",
    var softwareVersion: String = "",
    var softwareRevision: String = ""
)
