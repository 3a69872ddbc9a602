package stop;

import java.util.List;

import be.evletor.mivb.mobile.line.LineDto;

/**
 * The stop chosen on the dashboard map, as its panel reads it: id, name, operator, the label shown
 * for it and the lines that serve it.
 */
public class UserProfile {

    private final String id;
    public final String name;
    public final String operator;
    public final String label;
    public final List<LineDto> lines;

    public UserProfile(String id, String name, String operator, String label, List<LineDto> lines) {
        this.id = id;
        this.name = name;
        this.operator = operator;
        this.label = label;
        this.lines = lines;
    }

    public String id() {
        return id;
    }
}
