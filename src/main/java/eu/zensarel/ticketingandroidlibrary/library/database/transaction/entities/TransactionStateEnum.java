/*
 * Maps each transaction outcome to an integer code and exposes the constants as an entries list in
 * declaration order.
 */
package eu.zensarel.ticketingandroidlibrary.library.database.transaction.entities;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

@Keep
public enum TransactionStateEnum {
    SUCCESS(0),
    FAILURE(1);

    private int code;

    private TransactionStateEnum(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    /**
     * Each constant is a single shared instance, so a new code set here is seen by every user of
     * that constant.
     */
    public final void setCode(int value) {
        code = value;
    }

    private static final EnumEntries<TransactionStateEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TransactionStateEnum> getEntries() {
        return $ENTRIES;
    }
}
