package eu.zensarel.ticketingandroidlibrary.tariff.entities;

import androidx.annotation.Keep;

import gd.a_2;

import kotlin.enums.EnumEntriesKt;

@Keep
public enum SDKTariffType {
    SUBSCRIPTION_TYPE(5),

    /**
     * UNKNOWN_TYPE carries code -1. Unlike the database enums, codes here are final and cannot be
     * changed at runtime.
     */
    UNKNOWN_TYPE(-1);

    private final int code;

    SDKTariffType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    private static final a_2 $ENTRIES;
    public static a_2 getEntries() {
        return $ENTRIES;
    }

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
