package eu.zensarel.ticketingandroidlibrary.contracts2

import eu.zensarel.ticketingandroidlibrary.contract.Contract2
import eu.zensarel.ticketingandroidlibrary.contract2.ContractsDataBaseDao
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.transport2.TransportFileStore

class ContractRepository(val contractsDataBaseDao: ContractsDataBaseDao, private val roomManagerStrongReference: DatabaseManager) {
    /**
     * Failures are logged and then passed on to the caller.
     */
    fun insertContract(contract: Contract2) {
        try {
            contractsDataBaseDao.insert(contract)
        } catch (e: Exception) {
            ErrorUtils.logException(e)
            throw e
        }
    }

    fun updateContract(contract: Contract2) {
        try {
            // Fill in the linked transport AID when the contract has none yet
            if (contract.contractLinkedTransportAid.isEmpty()) {
                val currentFileTransportAid =
                    TransportFileStore.getCurrentFileValue(roomManagerStrongReference.getTransportRepository())
                // This changes the caller's contract object itself, so the new AID stays even if
                // the update then fails.
                contract.contractLinkedTransportAid = currentFileTransportAid
            }
            // Runs after the AID is filled, so the stored row includes it.
            contractsDataBaseDao.update(contract)


        } catch (e: Exception) {
            ErrorUtils.logException(e)
            throw e
        }
    }

    fun getContracts(): MutableList<Contract2> {
        // As with insert and update, exceptions here reach the caller.
        return contractsDataBaseDao.getContracts()
    }
}
