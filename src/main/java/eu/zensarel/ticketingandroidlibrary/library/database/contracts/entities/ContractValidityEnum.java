/*
 * Pairs the two contract validity states with integer codes, VALIDATED at 0 and INVALIDATED at 58;
 * getEntries returns a list built once from values().
 */
package eu.zensarel.ticketingandroidlibrary.library.database.contracts.entities;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum ContractValidityEnum {
    VALIDATED(0),
    INVALIDATED(58);

    private static final EnumEntries<ContractValidityEnum> entries = EnumEntriesKt.enumEntries(values());
    private int code;

    private ContractValidityEnum(int code) {
        this.code = code;
    }

    public static EnumEntries<ContractValidityEnum> getEntries() {
        return entries;
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * Overwrites the code on the shared constant for every caller.
     */
    public final void setCode(int code) {
        this.code = code;
    }
}
