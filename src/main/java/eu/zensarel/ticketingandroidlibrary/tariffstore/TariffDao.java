package eu.zensarel.ticketingandroidlibrary.tariffstore;

import eu.zensarel.ticketingandroidlibrary.tariff2.SDKTariff;
import java.util.List;
/**
 * The SDKTariff table; RoomTariffDao implements it and LibraryDatabase.tariffDao() returns it.
 */
public interface TariffDao {
    void insert(SDKTariff tariff);

    List<SDKTariff> getAllTariffs();

    SDKTariff getTariff(int kind, String tariffId);
}
