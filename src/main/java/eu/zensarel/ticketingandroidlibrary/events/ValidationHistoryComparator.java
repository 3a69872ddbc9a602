/*
 * Orders ValidationHistory objects by their validation date, newest first.
 */
package eu.zensarel.ticketingandroidlibrary.events;

import eu.zensarel.ticketingandroidlibrary.validation5.ValidationHistory;

import java.util.Comparator;

public final class ValidationHistoryComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        java.util.Date secondDate = ((ValidationHistory)second).getValidationDate();
        java.util.Date firstDate = ((ValidationHistory)first).getValidationDate();
        // The arguments are swapped to get descending order. Because compareValues ranks null
        // lowest, entries with a null date sort last.
        return kotlin.comparisons.ComparisonsKt.compareValues(secondDate, firstDate);
    }
}
