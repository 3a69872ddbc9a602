/*
 * Pairs an hour with an occupancy value for a graph. The hour is stored as a label only when it is
 * a whole number.
 */
package be.evletor.mivb.mobile.model.occupency;

public class ItemGraph {

    private String hour;
    private final Float occupancy;

    /**
     * A null hour throws NullPointerException when it is unboxed for extractHourString.
     */
    public ItemGraph(final Float hour, final Float occupancy) {

        setHour(hour);

        this.occupancy = occupancy;
    }

    /**
     * String.valueOf on a float keeps the decimal part. So 8.0f gives "8.0", while 8.5f, whose
     * modulo is 0.5, gives an empty label.
     */
    private String extractHourString(final float hour) {

        final float modulo = hour % 1;

        if (modulo == 0) {

            return String.valueOf(hour);
        }

        return "";
    }

    public String getHour() {
        return hour;
    }

    public Float getOccupancy() {
        return occupancy;
    }

    public void setHour(final Float hour) {
        this.hour = extractHourString(hour);
    }
}
