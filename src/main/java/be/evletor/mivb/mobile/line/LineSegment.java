/*
 * Holds one segment's values: a length, a count, an index, an int array, three boolean arrays, two
 * flags and the itinerary Step it belongs to. The fields are final, but the arrays are stored as
 * passed, so later changes the caller makes to them show through.
 */
package be.evletor.mivb.mobile.line;

import be.evletor.mivb.mobile.itinerary.Step;

public class LineSegment {
    public final float length;
    public final int index;
    public final int count;
    public final int[] stopIndexes;
    public final boolean flagD;
    public final boolean flagC;
    public final boolean[] flagsA;
    public final boolean[] flagsB;
    public final boolean[] flagsE;
    public final Step step;

    /**
     * Parameter order differs from field order: flagC comes before flagD, and index and flagsE
     * come last.
     */
    public LineSegment(
            float length,
            int count,
            int[] stopIndexes,
            boolean[] flagsA,
            boolean[] flagsB,
            boolean flagC,
            boolean flagD,
            Step step,
            int index,
            boolean[] flagsE
    ) {
        this.length = length;
        this.count = count;
        this.stopIndexes = stopIndexes;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagC = flagC;
        this.flagD = flagD;
        this.step = step;
        this.index = index;
        this.flagsE = flagsE;
    }
}
