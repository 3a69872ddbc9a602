/*
 * Gives each tariff type a fixed integer code, 5 for subscriptions and -1 for an unknown type, and
 * exposes the constants as an entries list.
 */
package eu.zensarel.ticketingandroidlibrary.tariff.entities;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

@Keep
public enum SDKTariffType {
    SUBSCRIPTION_TYPE(5),

    UNKNOWN_TYPE(-1);

    private final int code;

    SDKTariffType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    private static final EnumEntries<SDKTariffType> $ENTRIES;
    public static EnumEntries<SDKTariffType> getEntries() {
        return $ENTRIES;
    }

    static {
        // Runs after the constants exist, so values() sees both of them.
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
