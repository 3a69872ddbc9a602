package eu.zensarel.ticketingandroidlibrary.startup;

import eu.zensarel.ticketingandroidlibrary.model2.StartupInfo;
import java.util.List;
/**
 * The StartupInfo table; StartupInfoDaoImpl implements it and LibraryDatabase.startupInfoDao() returns it.
 */
public interface StartupInfoDao {
    void insert(StartupInfo startupInfo);

    int count();

    List<StartupInfo> getAll();
}
