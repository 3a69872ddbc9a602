package eu.zensarel.ticketingandroidlibrary.ordering;

import eu.zensarel.ticketingandroidlibrary.validation3.SyncRecord;

import java.util.Comparator;

/**
 * Casts both arguments to SyncRecord. The keys are passed first then second, the opposite order
 * from the history comparators.
 */
public final class SyncRecordComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        int firstKey = ((SyncRecord)first).sortKey;
        int secondKey = ((SyncRecord)second).sortKey;
        var result = sv.a_2.a(firstKey, secondKey);
        return result;
    }
}
