package occupancy;

public class OccupancyValue {
    public final String integerText;
    public final Float secondaryValue;
    public OccupancyValue(Float occupancy, Float secondaryValue) {
        // Only whole numbers keep text: 3.0 gives "3.0" and 2.5 gives "". A null occupancy throws
        // on unboxing.
        this.integerText = occupancy % 1 == 0 ? String.valueOf(occupancy) : "";
        this.secondaryValue = secondaryValue;
    }
}
