/*
 * Static int arrays of attribute resource ids: one five-entry array and two single-entry arrays,
 * kept in the listed order.
 */
package navigation;

public abstract class StyleableAttrs {
    public static final int[] styleableAttrs = {16842755, 2130903043, 2130903393, 2130903394, 2130904321};
    public static final int[] fontAttrs = {2130904060};
    public static final int[] colorAttrs = {2130903581};

    public StyleableAttrs() {
    }
}
