/*
 * Orders SyncRecord objects by their int id, smallest first.
 */
package eu.zensarel.ticketingandroidlibrary.ordering;

import eu.zensarel.ticketingandroidlibrary.validation3.SyncRecord;

import java.util.Comparator;

public final class SyncRecordComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        int firstKey = ((SyncRecord)first).id;
        int secondKey = ((SyncRecord)second).id;
        // The ints are boxed for compareValues, so ids 3 and 7 give a negative result and equal
        // ids give 0.
        return kotlin.comparisons.ComparisonsKt.compareValues(firstKey, secondKey);
    }
}
