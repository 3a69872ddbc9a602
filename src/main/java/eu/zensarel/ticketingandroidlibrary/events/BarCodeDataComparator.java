package eu.zensarel.ticketingandroidlibrary.events;

import eu.zensarel.ticketingandroidlibrary.stibvalidation.BarCodeDataEntity;

import java.util.Comparator;

public final class BarCodeDataComparator implements Comparator {
    /**
     * The raw Comparator casts both arguments to BarCodeDataEntity. The second entity's reference
     * is passed before the first's.
     */
    @Override
    public final int compare(Object first, Object second) {
        Long secondReference = ((BarCodeDataEntity)second).getCounterReference();
        Long firstReference = ((BarCodeDataEntity)first).getCounterReference();
        return sv.a_2.a(secondReference, firstReference);
    }
}
