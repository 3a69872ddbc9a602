/*
 * The five server environments the library can target, each serialized by Gson under a lower-case
 * name, for example "production" for PRD.
 */
package eu.zensarel.ticketingandroidlibrary.shared.environnment;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum Environment {
    @Expose
    @SerializedName("debug")
    DEV,
    @Expose
    @SerializedName("release")
    REL,
    @Expose
    @SerializedName("integration")
    INT,
    @Expose
    @SerializedName("uat")
    UAT,
    @Expose
    @SerializedName("production")
    PRD;

    /**
     * Built once from values(), so getEntries() returns the same list every time instead of
     * copying the array on each call.
     */
    private static final EnumEntries<Environment> ENTRIES = EnumEntriesKt.enumEntries(values());


    public static EnumEntries<Environment> getEntries() {
        return ENTRIES;
    }
}
