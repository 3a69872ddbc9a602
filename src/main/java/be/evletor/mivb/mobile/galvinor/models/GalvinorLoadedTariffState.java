/*
 * Lists three loaded-tariff states and exposes them as a Kotlin EnumEntries list, built once from
 * values() in declaration order.
 */
package be.evletor.mivb.mobile.galvinor.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GalvinorLoadedTariffState {

    IN_USE,
    OTHER_IN_USE,
    READY_TO_USE;

    private static final EnumEntries<GalvinorLoadedTariffState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<GalvinorLoadedTariffState> getEntries() {
        return $ENTRIES;
    }
}
