/*
 * Room database class. Room generates a subclass that implements each abstract accessor below, and
 * each accessor returns the DAO for one table or a related group of tables. An instance comes from
 * Room's database builder, and callers then reach stored data only through these DAOs.
 */
package eu.zensarel.ticketingandroidlibrary.shared.room;

import androidx.room.RoomDatabase;

import eu.zensarel.ticketingandroidlibrary.article.ArticleDao;
import eu.zensarel.ticketingandroidlibrary.contract2.ContractsDataBaseDao;
import eu.zensarel.ticketingandroidlibrary.contracts.EventDataDao;
import eu.zensarel.ticketingandroidlibrary.daos.AdjacentZoneDao;
import eu.zensarel.ticketingandroidlibrary.daos.ZoneDao;
import eu.zensarel.ticketingandroidlibrary.dao.EnvironmentAndHolderDao;
import eu.zensarel.ticketingandroidlibrary.database.PurchasedHistoryDao;
import eu.zensarel.ticketingandroidlibrary.dao2.CounterDao;
import eu.zensarel.ticketingandroidlibrary.database2.ValidationDao;
import eu.zensarel.ticketingandroidlibrary.startup.StartupInfoDao;
import eu.zensarel.ticketingandroidlibrary.tariffstore.TariffDao;
import eu.zensarel.ticketingandroidlibrary.transaction2.TransactionStatusDao;
import eu.zensarel.ticketingandroidlibrary.transport.TransportDao;

/*
 * Room database root class exposing the library's DAOs.
 */
public abstract class LibraryDatabase extends RoomDatabase {


    /**
     * Room generates the implementations of these abstract accessors.
     */
    public abstract AdjacentZoneDao adjacentZoneDao();

    /**
     * Zones and adjacent zones have separate DAOs, so each table is filled and cleared on its own.
     */
    public abstract ZoneDao zoneDao();

    public abstract ArticleDao articleDao();

    public abstract ContractsDataBaseDao contractDao();

    public abstract StartupInfoDao startupInfoDao();

    public abstract TransportDao transportDao();

    public abstract PurchasedHistoryDao purchasedHistoryDao();

    public abstract TariffDao tariffDao();

    /**
     * Besides events, this DAO returns ContractEntry results, each combining an event, a contract
     * and a counter.
     */
    public abstract EventDataDao eventDataDao();

    public abstract TransactionStatusDao transactionStatusDao();

    public abstract ValidationDao validationDao();

    public abstract CounterDao counterDao();

    /**
     * Gives access to EnvironmentAndHolder rows, including a count and a lookup by linked
     * transport AID.
     */
    public abstract EnvironmentAndHolderDao environmentAndHolderDao();
}
