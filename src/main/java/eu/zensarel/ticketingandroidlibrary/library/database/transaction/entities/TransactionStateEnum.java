package eu.zensarel.ticketingandroidlibrary.library.database.transaction.entities;

import androidx.annotation.Keep;

import gd.a_2;

import kotlin.enums.EnumEntriesKt;

@Keep
public enum TransactionStateEnum {
    SUCCESS(0),
    FAILURE(1);

    /**
     * setCode changes the code on the shared enum constant, so every user of that constant in the
     * process sees the new value.
     */
    private int code;

    private TransactionStateEnum(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    public final void setCode(int value) {
        code = value;
    }

    private static final a_2 $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
