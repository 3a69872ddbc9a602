package stopdata;

import com.mapbox.geojson.Point;

import java.util.List;

/**
 * A stop as a map feature: its id, type, position and the lines (LineDto) serving it.
 */
public class StopFeature {
    public final String id;
    public final String type;
    public final Point point;
    public final List lines;

    public StopFeature(String id, String type, Point point, List lines) {
        this.id = id;
        this.type = type;
        this.point = point;
        this.lines = lines;
    }

    public String getId() {
        return id;
    }
}
