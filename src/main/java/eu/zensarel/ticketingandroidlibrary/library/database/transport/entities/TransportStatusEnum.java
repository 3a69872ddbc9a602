/*
 * Gives each transport install state an integer code, 0 to 2 in declaration order, and exposes the
 * constants as an entries list.
 */
package eu.zensarel.ticketingandroidlibrary.library.database.transport.entities;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

@Keep
public enum TransportStatusEnum {
    NOT_INSTALLED(0),
    INSTALLED(1),
    INVALIDATE(2);

    private int code;

   private TransportStatusEnum(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    /**
     * Changes the code of the shared constant for every user, not just for one holder.
     */
    public final void setCode(int value) {
        code = value;
    }

   private static final EnumEntries<TransportStatusEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<TransportStatusEnum> getEntries() {
      return $ENTRIES;
   }
}
