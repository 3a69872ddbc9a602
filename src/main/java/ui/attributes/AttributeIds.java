/*
 * Holds a fixed array of integer attribute ids in one shared static field.
 */
package ui.attributes;

public abstract class AttributeIds {

    public static final int[] attributeIds = new int[]{
        16842948, 16842987, 16842993, 2130903521, 2130903522, 2130903523, 2130903524, 2130903525,
        2130903685, 2130904169, 2130904230, 2130904245
    };

}
