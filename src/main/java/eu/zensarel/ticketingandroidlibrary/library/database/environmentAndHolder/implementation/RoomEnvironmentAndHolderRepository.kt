/*
 * Wraps the environment-and-holder DAO so that reads and writes are tied to the transport aid
 * AppSession currently reports. Writes go through insertOrUpdate, which fills in a missing aid and
 * looks for a stored row with the service's aid. It then either updates that row or falls back to
 * insertEnvironmentAndHolder, which keeps the table to at most one row. Every method that reads
 * AppSession.instance with !! throws NullPointerException if no session exists.
 */
package eu.zensarel.ticketingandroidlibrary.library.database.environmentAndHolder.implementation

import androidx.annotation.Keep

import eu.zensarel.ticketingandroidlibrary.library.database.environmentAndHolder.entities.EnvironmentAndHolder
import eu.zensarel.ticketingandroidlibrary.library.database.environmentAndHolder.repositoryinterface.EnvironmentAndHolderRepositoryInterface

import logging.ExceptionLogger

import session.AppSession

@Keep
class RoomEnvironmentAndHolderRepository constructor(
    private val environmentAndHolderRepositoryDao: EnvironmentAndHolderRepositoryInterface
) {

    private fun resetDatabase() {
        try {
            environmentAndHolderRepositoryDao.deleteAll()
        } catch (e: Exception) {
            ExceptionLogger.log(e, false)
        }
    }

    fun getEnvironmentAndHolder(): EnvironmentAndHolder? {
        // Looks the row up by the current aid with no service id, so it can differ from the aid
        // insertOrUpdate matches for a given serviceId.
        val environmentAndHolder = environmentAndHolderRepositoryDao.
        getEnvironmentAndHolderForEnvAndHolderLinkedTransportAid(
            AppSession.instance!!.transportInfo().getCurrentTransportAidForServiceId()
        )
        return environmentAndHolder
    }

    /**
     * Insert new environmentAndHolder if there isn't another one linked
     * @param  environmentAndHolder environmentAndHolder to insert
     * @return if it is inserted
     */
    fun insertEnvironmentAndHolder(environmentAndHolder: EnvironmentAndHolder): Boolean {
        try {
            // Any existing row blocks the insert, whatever its aid, and DAO failures are logged
            // and reported as false.
            if (environmentAndHolderRepositoryDao.getCount() >= 1) {
                return false
            }
            environmentAndHolderRepositoryDao.insert(environmentAndHolder)
            return true
        } catch (e: Exception) {
            ExceptionLogger.log(e, false)
        }
        return false
    }

    fun insertOrUpdate(environmentAndHolder: EnvironmentAndHolder, serviceId: Int) {
        try {
            // Only an empty aid is replaced; an aid the caller already set is kept.
            if (environmentAndHolder.envAndHolderLinkedTransportAid.isEmpty()) {
                environmentAndHolder.envAndHolderLinkedTransportAid =
                    AppSession.instance!!.transportInfo().getCurrentTransportAidForServiceId()
            }

            val allEnvironmentAndHolders = getAllEnvironmentAndHolders()
            var isFound = false
            for (holder in allEnvironmentAndHolders) {
                // Compares against the aid for serviceId, not the aid just stored on the entity.
                // Example: one stored row with another service's aid gives no match, then the
                // insert below returns false because the count is 1, so nothing is written.
                if (holder.envAndHolderLinkedTransportAid
                    == AppSession.instance!!.transportInfo().getCurrentTransportAidForServiceId(serviceId)
                ) {
                    environmentAndHolderRepositoryDao.update(environmentAndHolder)
                    isFound = true
                    break
                }
            }

            if (!isFound) {
                insertEnvironmentAndHolder(environmentAndHolder)
            }
        } catch (e: Exception) {
            ExceptionLogger.log(e, false)
        }
    }

    /**
     * Updates the environmentAndHolder
     * @param environmentAndHolder environmentAndHolder to update
     */
    fun update(environmentAndHolder: EnvironmentAndHolder) {
        // Unlike insertOrUpdate, this always overwrites the aid, and DAO exceptions reach the
        // caller.
        environmentAndHolder.envAndHolderLinkedTransportAid =
            AppSession.instance!!.transportInfo().getCurrentTransportAidForServiceId()
        environmentAndHolderRepositoryDao.update(environmentAndHolder)
    }

    private fun getAllEnvironmentAndHolders(): List<EnvironmentAndHolder> {
        return environmentAndHolderRepositoryDao.getAllEnvironmentAndHolders()
    }
}
