package occupancy;

public class OccupancyValue {
    public final String hour;
    public final Float occupancy;
    public OccupancyValue(Float hourValue, Float occupancy) {
        // Only whole numbers keep text: 3.0 gives "3.0" and 2.5 gives "". A null hour value throws
        // on unboxing.
        this.hour = hourValue % 1 == 0 ? String.valueOf(hourValue) : "";
        this.occupancy = occupancy;
    }
}
