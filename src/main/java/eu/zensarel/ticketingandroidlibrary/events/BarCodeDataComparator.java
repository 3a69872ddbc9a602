/*
 * Orders BarCodeDataEntity objects by their counter value reference, highest first.
 */
package eu.zensarel.ticketingandroidlibrary.events;

import eu.zensarel.ticketingandroidlibrary.stibvalidation.BarCodeDataEntity;

import java.util.Comparator;

public final class BarCodeDataComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Integer secondReference = ((BarCodeDataEntity)second).getCounterValueReference();
        Integer firstReference = ((BarCodeDataEntity)first).getCounterValueReference();
        // The arguments are swapped to get descending order. Because compareValues ranks null
        // lowest, entries with a null reference sort last.
        return kotlin.comparisons.ComparisonsKt.compareValues(secondReference, firstReference);
    }
}
