/*
 * Supplies one DAO of the library database per instance: index, fixed at construction, selects
 * which static factory of LibraryDatabase_Impl invoke calls with the stored database.
 */
package database;

import eu.zensarel.ticketingandroidlibrary.shared.room.LibraryDatabase_Impl;

import functions.ActionCallback;

public final class DatabaseProvider implements ActionCallback {
    public final int index;
    public final LibraryDatabase_Impl database;

    public DatabaseProvider(LibraryDatabase_Impl libraryDatabase_Impl, int index) {
        this.index = index;
        this.database = libraryDatabase_Impl;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 12 each map to one DAO; every other value, negatives and anything above 12
        // included, falls to the startup info DAO, so an out-of-range index raises no error.
        switch (this.index) {
            case 0:
                return LibraryDatabase_Impl.createTransportDaoImpl(this.database);
            case 1:
                return LibraryDatabase_Impl.createSdkValidationDaoImpl(this.database);
            case 2:
                return LibraryDatabase_Impl.createLogDaoImpl(this.database);
            case 3:
                return LibraryDatabase_Impl.createSdkFileDataDaoImpl(this.database);
            case 4:
                return LibraryDatabase_Impl.createEventDataDaoImpl(this.database);
            case 5:
                return LibraryDatabase_Impl.createSdkCounterDaoImpl(this.database);
            case 6:
                return LibraryDatabase_Impl.createContractDaoImpl(this.database);
            case 7:
                return LibraryDatabase_Impl.createTransactionStatusDaoImpl(this.database);
            case 8:
                return LibraryDatabase_Impl.createAdjacentZoneDaoImpl(this.database);
            case 9:
                return LibraryDatabase_Impl.createZoneDaoImpl(this.database);
            case 10:
                return LibraryDatabase_Impl.createSdkArticleDaoImpl(this.database);
            case 11:
                return LibraryDatabase_Impl.createSdkDumpDaoImpl(this.database);
            case 12:
                return LibraryDatabase_Impl.createSdkTariffDaoImpl(this.database);
            default:
                return LibraryDatabase_Impl.createStartupInfoDaoImpl(this.database);
        }
    }
}
