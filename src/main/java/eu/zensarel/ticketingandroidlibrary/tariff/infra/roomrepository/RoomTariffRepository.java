package eu.zensarel.ticketingandroidlibrary.tariff.infra.roomrepository;

import androidx.annotation.Keep;

import b9.k_2;

import eu.zensarel.ticketingandroidlibrary.tariff.domain.repositoryinterface.TariffRepositoryInterface;
import eu.zensarel.ticketingandroidlibrary.tariff.entities.SDKTariff;

import logging.ExceptionLogger;

import java.util.List;

/**
 * Wraps tariff storage. Reset and insert catch every Exception and log it; reset does not tell the
 * caller about a failed write, insert reports it by returning false, while reads let exceptions through.
 */
@Keep
public final class RoomTariffRepository {
    private final TariffRepositoryInterface tariffRepositoryInterface;

    public RoomTariffRepository(TariffRepositoryInterface tariffRepositoryInterface) {
        k_2.i(tariffRepositoryInterface, "tariffRepositoryInterface");

        this.tariffRepositoryInterface = tariffRepositoryInterface;
    }

    public final List<SDKTariff> getAllTariff() {
        return tariffRepositoryInterface.getAllTariff();
    }

    /**
     * The lookup needs both the tariff id and the int type. The same id with another type is a
     * separate query.
     */
    public final SDKTariff getTariffFor(String tariffId, int type) {
        k_2.i(tariffId, "tariffId");

        return tariffRepositoryInterface.getTariff(tariffId, type);
    }

    public final void resetDatabase() {
        try {
            tariffRepositoryInterface.deleteAll();
        } catch (Exception e) {
            ExceptionLogger.log(e, false);
        }
    }

    public final boolean insertTariff(SDKTariff tariff) {
        k_2.i(tariff, "tariff");

        try {
            tariffRepositoryInterface.insert(tariff);
            return true;
        } catch (Exception e) {
            ExceptionLogger.log(e, false);
        }

        return false;
    }
}
