/*
 * Builds the body of an application request from two exposed Gson fields. By default the
 * constructor derives application-info as a LoginRequest, filled from secure preferences with the
 * given service id and language. It derives hmp-info as an HmpInfo, read from the same preferences
 * and from the database.
 */
package eu.zensarel.ticketingandroidlibrary.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences

class ApplicationRequest internal constructor(
    roomEncryptionKeyStrongReference: SecurePreferences,
    roomManagerStrongReference: DatabaseManager,
    serviceId: Int?,
    language: String,
    @field:Expose @field:SerializedName("application-info") private val applicationInfo: LoginRequest = LoginRequest(serviceId = serviceId, language = language, roomEncryptionKeyStrongReference = roomEncryptionKeyStrongReference),
    @field:Expose @field:SerializedName("hmp-info") private val hmpInfo: HmpInfo = HmpInfo(roomManagerStrongReference = roomManagerStrongReference, roomEncryptionKeyStrongReference = roomEncryptionKeyStrongReference)) {
}
