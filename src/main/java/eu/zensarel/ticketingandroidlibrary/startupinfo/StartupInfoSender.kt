package eu.zensarel.ticketingandroidlibrary.startupinfo

import eu.zensarel.ticketingandroidlibrary.model2.StartupInfo
import eu.zensarel.ticketingandroidlibrary.startup.StartupInfoDao
import eu.zensarel.ticketingandroidlibrary.startup.StartupInfoDaoImpl
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

class StartupInfoSender(val startupInfoInterface : StartupInfoDao) {

    /**
     * Stores the given [StartupInfo] unless eight or more are already stored.
     * @param startupInfo A [StartupInfo] object.
     */
    fun sendStartupInfo(startupInfo: StartupInfo) {
        try {
            // At most eight entries are kept. Once eight are stored, new startup info is dropped
            // and older entries stay. A failed cast or DAO call is logged, not thrown.
            if ((startupInfoInterface as StartupInfoDaoImpl).count() >= 8) return
            (startupInfoInterface as StartupInfoDaoImpl).insert(startupInfo)

        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }

    }
}
