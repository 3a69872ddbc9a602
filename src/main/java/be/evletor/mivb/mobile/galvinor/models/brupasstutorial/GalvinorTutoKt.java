package be.evletor.mivb.mobile.galvinor.models.brupasstutorial;

import be.evletor.mivb.mobile.R;

import java.util.List;

import qv.x_2;

/**
 * Fixed list of four tutorial entries: question, answer, optional drawable and optional URL string
 * resource.
 */
public final class GalvinorTutoKt {

    // The trailing mask/null arguments select the Kotlin default values for the omitted parameters
    private static final List<GalvinorTuto> tutorialItems = x_2.h(new GalvinorTuto[]{
            new GalvinorTuto(
                    R.string.Wal_TicketDetails_How_Question_Scan,
                    R.string.Wal_TicketDetails_How_Answer_Scan,
                    Integer.valueOf(R.drawable.tutorial_scan),
                    Integer.valueOf(R.string.Wal_TicketDetails_How_Answer_Scan_Url)),
            new GalvinorTuto(
                    R.string.Wal_TicketDetails_How_Question_Group,
                    R.string.Wal_TicketDetails_How_Answer_Group,
                    null,
                    null,
                    12,
                    null),
            new GalvinorTuto(
                    R.string.Wal_TicketDetails_How_Question_Transfer,
                    R.string.Wal_TicketDetails_How_Answer_Transfer,
                    null,
                    Integer.valueOf(R.string.Wal_TicketDetails_How_Answer_Transfer_Url),
                    4,
                    null),
            new GalvinorTuto(
                    R.string.Wal_TicketDetails_How_Question_Inspection,
                    R.string.Wal_TicketDetails_How_Answer_Inspection,
                    null,
                    Integer.valueOf(R.string.Wal_TicketDetails_How_Answer_Inspection_Url),
                    4,
                    null)
    });

    public static final List<GalvinorTuto> getTutorialItems() {
        return tutorialItems;
    }

}
