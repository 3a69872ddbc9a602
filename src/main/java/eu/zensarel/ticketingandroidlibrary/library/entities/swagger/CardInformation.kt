package eu.zensarel.ticketingandroidlibrary.library.entities.swagger

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import logging.ExceptionLogger
import session.AppSession

/**
 * Class representing information about a card's configuration.
 *
 * This class is annotated with [Keep] to prevent obfuscation in release builds,
 * ensuring that the model is preserved for reflection purposes.
 *
 * @property startUpInfo The startup information of the card. This includes details such as modifications,
 *                       chip type, application type, application subtype, software issuer, software version,
 *                       and software revision.
 * @property applicationTransportList An array of transport application elements associated with the card.
 */
@Keep
class CardInformation(
    @Expose
    @SerializedName("start-upinfo")
    var startUpInfo: StartupInfo? = null,

    @Expose
    @SerializedName("transport-application-list")
    var applicationTransportList: Array<TransportApplicationElement>? = null
) {

    init {
        try {
            // A null session throws here. The throw is caught below, leaving both fields null.
            val session = AppSession.instance!!
            val startupInfoDatabase = session.startUpInfoDatabase()
            val startUpInfoList =
                startupInfoDatabase.getAllStartUpInfo().map {
                    StartupInfo(
                        modifications = it.modifications,
                        chipType = it.chipType,
                        applicationType = it.applicationType,
                        applicationSubtype = it.applicationSubType,
                        softwareIssuer = it.softwareIssuer,
                        softwareVersion = it.softwareVersion,
                        softwareRevision = it.softwareRevision
                    )
                }
            // first() throws on an empty table. That skips the transport step, so both fields stay
            // null. With several rows, only the first is sent.
            startUpInfo = startUpInfoList.first()
            val transportDb = session.transportDatabase()
            val transportTableList =
                transportDb.getAllTransportFiles().mapNotNull {
                    // Each stored transport row becomes one element, so the array has exactly as
                    // many entries as the table has rows.
                    TransportApplicationElement(
                        applicationId = it.AID,
                        serviceId = it.serviceId,
                        applicationSerialNumber = it.serialNumber,
                        iccPrivateKey = it.ICCFileId,
                        icPublicKey = it.IDFileId,
                    )
                }
            // This is assigned only when every earlier step succeeded.
            applicationTransportList = transportTableList.toTypedArray()
        } catch (e: Exception) {
            // Failures are logged and swallowed. The object is still built, with whichever fields
            // were set before the exception.
            ExceptionLogger.logError(e, false)
        }
    }
}
