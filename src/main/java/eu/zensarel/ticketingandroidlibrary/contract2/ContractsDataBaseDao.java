package eu.zensarel.ticketingandroidlibrary.contract2;

import eu.zensarel.ticketingandroidlibrary.contract.Contract;

import java.util.List;

/**
 * The Contract table; ContractDaoImpl implements it and LibraryDatabase.contractDao() returns it.
 */
public interface ContractsDataBaseDao {
    void insert(Contract contract);

    void update(Contract contract);

    List<Contract> getContracts();
}
