package eu.zensarel.ticketingandroidlibrary.roomtasks

import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.model4.toContractElement
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.time.DateFormatter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.transport2.TransportFileStore
import eu.zensarel.ticketingandroidlibrary.validation3.SdkDump
import java.util.Date

/** Builds the dump of the installed service that requests carry: its serial, customer, contracts. */
object ReportBuilder {
    /** Null when nothing is installed for the current service or the dump cannot be read. */
    @JvmStatic
    fun buildReport(dumpType: Int, roomManager: DatabaseManager, encryptionKey: SecurePreferences): SdkDump? =
        try {
            roomManager.getTransportRepository().findCurrentFile()?.let { file ->
                val aid = TransportFileStore.getCurrentFileValue(roomManager.getTransportRepository())
                SdkDump(
                    calypsoNumber = file.serialNumber,
                    customerId = encryptionKey.getCustomerId(),
                    dumpDate = DateFormatter.formatIsoGmt(Date()),
                    dumpType = dumpType,
                    contractList = roomManager.getContractRepository().getContracts()
                        .filter { it.contractLinkedTransportAid == aid }
                        .map { it.toContractElement(roomManager) }
                )
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
            null
        }
}
