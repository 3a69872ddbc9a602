package be.evletor.mivb.mobile.galvinor.models;

import kotlin.enums.a_2;

public enum GalvinorLoadedTariffState {

    IN_USE,
    OTHER_IN_USE,
    READY_TO_USE;

    /**
     * Built once from values(), so it follows declaration order. Reordering the constants changes
     * both iteration order and ordinals.
     */
    private static final Xc.a_2 $ENTRIES = a_2.a(values());

    public static Xc.a_2 getEntries() {
        return $ENTRIES;
    }
}
