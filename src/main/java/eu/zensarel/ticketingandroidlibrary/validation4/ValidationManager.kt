/*
 * Stores, counts, reads and deletes validation records through a ValidationDao. It uses the
 * DatabaseManager's transport repository to find which transport AID the records belong to. Reads
 * and deletes are scoped to a transport file: the current one for getValidations, or the one for a
 * given serviceId for deleteValidation.
 */
package eu.zensarel.ticketingandroidlibrary.validation4

import eu.zensarel.ticketingandroidlibrary.database2.ValidationDao
import eu.zensarel.ticketingandroidlibrary.database2.ValidationDaoImpl
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.transport2.TransportFileStore
import eu.zensarel.ticketingandroidlibrary.validation3.SyncRecord

/**
 * Every method casts the repository to ValidationDaoImpl. Any other ValidationDao causes a
 * ClassCastException.
 */
class ValidationManager(validationRepositoryInterface: ValidationDao, roomManagerStrongReference: DatabaseManager) {
    private val repository: ValidationDao
    private val roomManager: DatabaseManager

    init {
        this.repository = validationRepositoryInterface
        this.roomManager = roomManagerStrongReference
    }

    /**
     * A failed cast or insert is logged and swallowed, so callers get no signal that the record
     * was not stored.
     */
    fun saveValidation(validation: SyncRecord) {
        try {
            (repository as ValidationDaoImpl?)?.insertValidation(validation)
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }

    /**
     * Unlike the other methods, nothing is caught here, so a failed cast or count propagates to
     * the caller.
     */
    fun countValidations(): Int {
        return (repository as ValidationDaoImpl?)!!.count()
    }

    /**
     * Returns the records linked to the current transport file's value, or null if the lookup or
     * query throws; null therefore means failure, not an empty result.
     */
    fun getValidations(): Array<SyncRecord>? {
        try {
            return (repository as ValidationDaoImpl?)!!
                .findByLinkedTransportAid(TransportFileStore.getCurrentFileValue(roomManager.getTransportRepository()))
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
        return null
    }

    /**
     * Translates serviceId into its transport file value and removes the validations linked to it;
     * errors are logged and not rethrown.
     */
    fun deleteValidation(serviceId: Int) {
        try {
            val AID = roomManager.getTransportRepository()
                .getFileValue(serviceId)
            (repository as ValidationDaoImpl?)!!.deleteByLinkedTransportAid(AID)
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }
}
