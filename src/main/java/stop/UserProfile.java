package stop;

import java.util.List;

import be.evletor.mivb.mobile.line.LineDto;

/**
 * The stop chosen on the dashboard map, as its panel reads it: id, name (and its Dutch and French
 * forms), operator, the label shown for it, its transport modes and the lines that serve it. The
 * panel's departures request (REST id-42) sends name as the stop area it asks for (an older version of
 * that call passes the stop area id there), so a tapped stop's name holds its stop area's reference.
 */
public class UserProfile {

    private final String id;
    public final String name;
    public final String nameNl;
    public final String nameFr;
    public final String operator;
    public final String label;
    public final String transportModes;
    public final List<LineDto> lines;

    public UserProfile(String id, String name, String nameNl, String nameFr, String operator, String label,
                       String transportModes, List<LineDto> lines) {
        this.id = id;
        this.name = name;
        this.nameNl = nameNl;
        this.nameFr = nameFr;
        this.transportModes = transportModes;
        this.operator = operator;
        this.label = label;
        this.lines = lines;
    }

    public String id() {
        return id;
    }
}
