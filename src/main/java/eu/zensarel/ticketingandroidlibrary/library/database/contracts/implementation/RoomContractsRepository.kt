/*
 * Wraps a ContractsRepositoryInterface and passes each call through to it, differing only in error
 * handling. Reads propagate exceptions, insert and reset log them and carry on, and update logs
 * and rethrows. Before writing, update fills a missing transport aid from AppSession, so
 * AppSession.instance must be set by then.
 */
package eu.zensarel.ticketingandroidlibrary.library.database.contracts.implementation

import androidx.annotation.Keep

import eu.zensarel.ticketingandroidlibrary.library.database.contracts.entities.Contract
import eu.zensarel.ticketingandroidlibrary.library.database.contracts.repositoryinterface.ContractsRepositoryInterface

import logging.ExceptionLogger

import session.AppSession

@Keep
class RoomContractsRepository(private val  contractsDataBaseDao: ContractsRepositoryInterface){

    fun getAllContracts():List<Contract> {
      return   contractsDataBaseDao.getAllContracts()
    }

    fun insertContract(contract: Contract): Boolean  {
         return try {
             // A failed insert returns false rather than throwing, so callers must check the
             // result.
             contractsDataBaseDao.insert(contract)
             true
          } catch (e: java.lang.Exception) {
             ExceptionLogger.log(e, false)
             false
         }
    }


    fun resetDatabase() {
        try {
            contractsDataBaseDao.deleteAll()
        } catch (e: java.lang.Exception) {
            ExceptionLogger.log(e, false)
        }
    }

    fun updateContract(contract: Contract) {
        try {
            contract.let {
                // The caller's Contract object is changed in place when its aid is empty; a null
                // AppSession.instance throws here, and the exception is logged and rethrown.
                if (it.contractLinkedTransportAid.isEmpty())
                    it.contractLinkedTransportAid = AppSession.instance!!.getTransportRepository()
                        .getCurrentTransportAidForServiceId()
                contractsDataBaseDao.update(it)
            }
        } catch (e: java.lang.Exception) {
            ExceptionLogger.log(e, false)
            throw e
        }
    }
}
