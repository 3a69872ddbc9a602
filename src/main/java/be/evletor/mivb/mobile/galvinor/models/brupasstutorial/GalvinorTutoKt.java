/*
 * Defines the fixed list of ticket-detail help entries. Each entry is a GalvinorTuto built from a
 * question string, an answer string, an optional drawable and an optional answer URL string. The
 * list is built once when the class loads, and getTutorialItems returns that same list object on
 * every call.
 */
package be.evletor.mivb.mobile.galvinor.models.brupasstutorial;

import be.evletor.mivb.mobile.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GalvinorTutoKt {

    // Absent drawable and URL are passed as null, the Kotlin defaults of GalvinorTuto
    private static final List<GalvinorTuto> tutorialItems = CollectionsKt.listOf(new GalvinorTuto[]{
            new GalvinorTuto(
                    R.string.Wal_TicketDetails_How_Question_Scan,
                    R.string.Wal_TicketDetails_How_Answer_Scan,
                    R.drawable.tutorial_scan,
                    R.string.Wal_TicketDetails_How_Answer_Scan_Url),
            new GalvinorTuto(
                    R.string.Wal_TicketDetails_How_Question_Group,
                    R.string.Wal_TicketDetails_How_Answer_Group,
                    null,
                    null),
            new GalvinorTuto(
                    R.string.Wal_TicketDetails_How_Question_Transfer,
                    R.string.Wal_TicketDetails_How_Answer_Transfer,
                    null,
                    R.string.Wal_TicketDetails_How_Answer_Transfer_Url),
            new GalvinorTuto(
                    R.string.Wal_TicketDetails_How_Question_Inspection,
                    R.string.Wal_TicketDetails_How_Answer_Inspection,
                    null,
                    R.string.Wal_TicketDetails_How_Answer_Inspection_Url)
    });

    /**
     * Of the four entries, only the scan entry carries a drawable, and only the group entry has no
     * URL.
     */
    public static final List<GalvinorTuto> getTutorialItems() {
        return tutorialItems;
    }

}
