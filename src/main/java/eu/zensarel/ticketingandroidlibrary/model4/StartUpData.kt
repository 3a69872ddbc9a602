/*
 * Reads the card's start-up info and transport applications from the database at construction, for
 * Gson under the keys start-upinfo and transport-application-list. Passed arguments are
 * overwritten. Only the first stored start-up row is used, and each transport row becomes a
 * CardDump that keeps the database manager. On failure the exception is logged; start-up info may
 * already be set while the application list keeps its constructor value.
 */
package eu.zensarel.ticketingandroidlibrary.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.startup.StartupInfoDaoImpl
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.transport.TransportDaoImpl

class StartUpData internal constructor(
    @field:Expose @field:SerializedName("start-upinfo") private var startUpInfo: StartupInfo? = null,
    transportApplications: Array<CardDump>? = null,
    @JvmField val roomManagerStrongReference: DatabaseManager) {

    @SerializedName("transport-application-list")
    @Expose
    var transportApplications: Array<CardDump>? = transportApplications
        private set

    init {

        try {
            // Every row is mapped before the first is taken; with no rows, startUpInfo becomes
            // null.
            val startupInfo = (
                    roomManagerStrongReference.getStartupInfoRepository().startupInfoInterface as StartupInfoDaoImpl).all
                .map {
                    StartupInfo(it.modifications, it.chipType, it.applicationType, it.applicationSubType, it.softwareIssuer, it.softwareVersion, it.softwareRevision)
                }
                .firstOrNull()
            this.startUpInfo = startupInfo

            val transportApplications = (roomManagerStrongReference.getTransportRepository().transportDatabaseDao as TransportDaoImpl)
                .all
                .map {
                    CardDump(aid = it.AID, serviceId = it.serviceId,
                            serialNumber = it.serialNumber, iccFileId = it.ICCFileId,
                            idFileId = it.IDFileId, roomManagerStrongReference = roomManagerStrongReference
                    )

                }
                .toTypedArray()
            this.transportApplications = transportApplications
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }
}
