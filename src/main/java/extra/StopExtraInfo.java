package extra;

/**
 * Escalator status of a stop as the stop area details give it (STATUS_IN going down into the
 * station, STATUS_OUT going up): "OK", "PANNE" (out of order), "NO_DATA" or null.
 */
public class StopExtraInfo {
    public final String down;
    public final String up;

    public StopExtraInfo(String down, String up) {
        this.down = down;
        this.up = up;
    }
}
