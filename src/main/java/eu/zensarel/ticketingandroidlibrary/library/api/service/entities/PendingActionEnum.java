/*
 * Names the pending actions as enum constants, each holding the integer code passed to its
 * constructor; codes run 0 to 7 and then skip to 10 and 20. getEntries returns a list built once
 * from values() when the class loads.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.service.entities;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum PendingActionEnum {
    NO_ACTION_TO_DO(0),
    PERSO_NEEDED_TO_DO(1),
    CARD_IMAGE_TO_DO(2),
    INVALIDATE_TO_DO(3),
    REHABILITATE_TO_DO(4),
    TRANSACTION_STATUS_TO_CHECK_TO_DO(5),
    PUSH_CONTRACT_TO_DO(6),
    LOAD_TARIFF_TO_DO(7),
    UPDATE_TOKEN_TO_DO(10),
    USER_DATA_PUSH_TO_DO(20);

    private static final EnumEntries<PendingActionEnum> entries = EnumEntriesKt.enumEntries(values());
    private int codeFromServer;

    private PendingActionEnum(int codeFromServer) {
        this.codeFromServer = codeFromServer;
    }

    public static EnumEntries<PendingActionEnum> getEntries() {
        return entries;
    }

    public final int getCodeFromServer() {
        return this.codeFromServer;
    }

    /**
     * Changes the code on the shared constant itself, so every later reader of that constant sees
     * the new value.
     */
    public final void setCodeFromServer(int codeFromServer) {
        this.codeFromServer = codeFromServer;
    }
}
