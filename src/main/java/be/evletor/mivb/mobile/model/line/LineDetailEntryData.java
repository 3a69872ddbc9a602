/*
 * Immutable bundle of values that describes one entry in a line-detail list: expansion settings,
 * per-stop arrays, first and last flags, the itinerary Step, the entry's position and an
 * other-operator flag. The constructor takes every value at once and the getters hand them back
 * unchanged. Nothing is derived or checked here.
 */
package be.evletor.mivb.mobile.model.line;

import be.evletor.mivb.mobile.model.itinerary.Step;

public class LineDetailEntryData {

    private final float expansionRate;
    private final int maxExpandingItems;
    /**
     * The arrays are stored by reference and returned as they are. A change to an array by the
     * caller or by a reader is visible through every getter that returns it.
     */
    private final int[] stops;
    private final boolean[] previousStops;
    private final boolean[] nextStops;
    private final boolean firstItem;
    private final boolean lastItem;
    private final Step step;
    private final int position;
    private final boolean otherOperator;
    private final boolean[] currentStops;

    /**
     * No argument is validated. Arrays may be null, and nothing ties their lengths to each other
     * or to maxExpandingItems.
     */
    public LineDetailEntryData(float expansionRate, int maxExpandingItems,
                               int[] stops, boolean[] previousStops, boolean[] nextStops,
                               boolean firstItem, boolean lastItem, Step step, int position, boolean otherOperator,
                               boolean[] currentStops) {
        this.expansionRate = expansionRate;
        this.maxExpandingItems = maxExpandingItems;
        this.stops = stops;
        this.previousStops = previousStops;
        this.nextStops = nextStops;
        this.firstItem = firstItem;
        this.lastItem = lastItem;
        this.step = step;
        this.position = position;
        this.otherOperator = otherOperator;
        this.currentStops = currentStops;
    }

    public boolean[] getCurrentStops() {
        return currentStops;
    }

    public float getExpansionRate() {
        return expansionRate;
    }

    public int getMaxExpandingItems() {
        return maxExpandingItems;
    }

    public boolean[] getNextStops() {
        return nextStops;
    }

    public int getPosition() {
        return position;
    }

    public boolean[] getPreviousStops() {
        return previousStops;
    }

    public Step getStep() {
        return step;
    }

    public int[] getStops() {
        return stops;
    }

    public boolean isFirstItem() {
        return firstItem;
    }

    public boolean isLastItem() {
        return lastItem;
    }

    public boolean isOtherOperator() {
        return otherOperator;
    }
}
