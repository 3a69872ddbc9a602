/*
 * Groups fixed int values into public static arrays, one per field.
 */
package app.di2;

/**
 * Abstract and with only static members, so it is used through its fields and never instantiated.
 */
public abstract class StyleableIds {
  /**
   * final fixes only each array reference; the elements stay writable, so a write through any
   * field is seen by every reader.
   */
  public static final int[] attrSetA = new int[] { 2130903485, 2130903486 };
  public static final int[] attrSetB = new int[] { 2130903607, 2130904325 };
  public static final int[] attrSetC = new int[] { 2130903400, 2130903577 };
  public static final int[] attrSetD = new int[] { 2130903588, 2130904081, 2130904452 };
  public static final int[] attrSetE = new int[] { 2130903185, 2130904411 };
  public static final int[] attrSetF = new int[] { 2130903765, 2130903766, 2130903767, 2130903769 };
  public static final int[] attrSetG = new int[] { 2130903768 };
  public static final int[] attrSetH = new int[] { 2130903040 };
  public static final int[] attrSetI = new int[] { 2130903277, 2130903390, 2130903391, 2130903392, 2130903773, 2130903775, 2130903776,
      2130903777, 2130903959, 2130903960, 2130903961, 2130904084 };
}
