/*
 * Defines the three contract kinds a card model can use: SEASONAL, COUNTER and MIX.
 */
package be.evletor.mivb.mobile.beltefen.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContractType {
    SEASONAL,
    COUNTER,
    MIX;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
