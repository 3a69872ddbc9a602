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
    public abstract AdjacentZoneDao activationDao();

    public abstract ZoneDao keyDao();

    public abstract ArticleDao ticketDao();

    public abstract ContractsDataBaseDao settingsDao();

    public abstract StartupInfoDao deviceDao();

    public abstract TransportDao ticketLogDao();

    public abstract PurchasedHistoryDao cardDao();

    public abstract TariffDao eventDao();

    public abstract EventDataDao contractDao();

    public abstract TransactionStatusDao paymentDao();

    public abstract ValidationDao userDao();

    public abstract CounterDao profileDao();

    public abstract EnvironmentAndHolderDao tokenDao();
}
