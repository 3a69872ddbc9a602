/*
 * Wraps ValidationRepositoryInterface to store, clear and read SDKValidation records tied to the
 * current transport aid from AppSession. Apart from getCount, each method catches any Exception,
 * logs it and returns without rethrowing.
 */
package eu.zensarel.ticketingandroidlibrary.validation.implementation

import androidx.annotation.Keep
import eu.zensarel.ticketingandroidlibrary.validation.entities.SDKValidation
import eu.zensarel.ticketingandroidlibrary.validation.repositoryinterface.ValidationRepositoryInterface
import logging.ExceptionLogger
import session.AppSession

@Keep
class RoomValidationRepository constructor (
    private val validationRepositoryInterface: ValidationRepositoryInterface
) {
    fun insertValidation(validation: SDKValidation) {
        try {
            validationRepositoryInterface.insert(validation)
        } catch (e: Exception) {
            ExceptionLogger.log(e, false)
        }
    }

    fun deleteByServiceId(serviceId: Int) {
        try {
            // If the aid lookup throws, including on a null AppSession.instance, the dump and
            // file-data deletes are skipped too.
            validationRepositoryInterface.deleteByLinkedTransportAid(AppSession.instance!!.transportRepository().getCurrentTransportAidForServiceId(serviceId))
            validationRepositoryInterface.deleteDumps()
            validationRepositoryInterface.deleteFileDatas()
        } catch (e: Exception) {
            ExceptionLogger.log(e, false)
        }
    }

    fun getAllValidation(): Array<SDKValidation>? {
        // Null is returned when the lookup or query throws.
        var validations: Array<SDKValidation>? = null
        try {
            validations = validationRepositoryInterface.getAllValidationByTransportAid(
                AppSession.instance!!.transportRepository().getCurrentTransportAidForServiceId()
            )
        } catch (e: Exception) {
            ExceptionLogger.log(e, false)
        }
        return validations
    }

    fun getCount(): Int {
        // Exceptions here reach the caller.
        return validationRepositoryInterface.getCount()
    }
}
