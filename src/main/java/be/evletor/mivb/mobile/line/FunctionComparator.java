/*
 * Adapts a StopDistanceComparator to java.util.Comparator: compare passes both objects to its
 * invoke and returns the resulting Number truncated to an int.
 */
package be.evletor.mivb.mobile.line;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final StopDistanceComparator function;

    public FunctionComparator(StopDistanceComparator function) {
        this.function = function;
    }

    @Override
    public final int compare(Object a, Object b) {
        final Number result = (Number) function.invoke(a, b);

        return result.intValue();
    }
}
