/*
 * Three gender values, MR, DEFAULT and MRS, also exposed as a cached Kotlin EnumEntries list.
 */
package be.evletor.mivb.mobile.core.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Gender {
    MR,
    DEFAULT,
    MRS;

    private static final EnumEntries<Gender> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Gender> getEntries() {
        return entries;
    }

}
