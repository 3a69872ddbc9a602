package eu.zensarel.ticketingandroidlibrary.shared.room;

import androidx.room.RoomDatabase;

import eu.zensarel.ticketingandroidlibrary.article.LogDao;
import eu.zensarel.ticketingandroidlibrary.contract2.ContractsDataBaseDao;
import eu.zensarel.ticketingandroidlibrary.contracts.EventDataDao;
import eu.zensarel.ticketingandroidlibrary.daos.AdjacentZoneDao;
import eu.zensarel.ticketingandroidlibrary.daos.PurchasedHistoryDao;
import eu.zensarel.ticketingandroidlibrary.dao.EnvironmentAndHolderDao;
import eu.zensarel.ticketingandroidlibrary.dao2.ZoneDao;
import eu.zensarel.ticketingandroidlibrary.database2.SessionMarker;
import eu.zensarel.ticketingandroidlibrary.startup.LegacyMarker;
import eu.zensarel.ticketingandroidlibrary.tariffstore.ReceiptMarker;
import eu.zensarel.ticketingandroidlibrary.transaction2.ValidationMarker;
import eu.zensarel.ticketingandroidlibrary.transport.CardMarker;

/*
 * Room database root class exposing the library's DAOs.
 */
public abstract class LibraryDatabase extends RoomDatabase {


    /**
     * Room generates the implementations of these abstract accessors. Two different EventDataDao
     * types are exposed: contracts.EventDataDao through contractDao and database.EventDataDao
     * through cardDao. The fully qualified name keeps them apart.
     */
    public abstract AdjacentZoneDao activationDao();

    public abstract PurchasedHistoryDao keyDao();

    public abstract LogDao ticketDao();

    public abstract ContractsDataBaseDao settingsDao();

    public abstract LegacyMarker deviceDao();

    public abstract CardMarker ticketLogDao();

    public abstract eu.zensarel.ticketingandroidlibrary.database.EventDataDao cardDao();

    public abstract ReceiptMarker eventDao();

    public abstract EventDataDao contractDao();

    public abstract ValidationMarker paymentDao();

    public abstract SessionMarker userDao();

    public abstract ZoneDao profileDao();

    public abstract EnvironmentAndHolderDao tokenDao();
}
