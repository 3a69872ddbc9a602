package eu.zensarel.ticketingandroidlibrary.date;

/**
 * Holds a fixed set of default codes.
 */
public abstract class DefaultCodes {

  public static final Integer[] codes;

  static {
    // The codes run 1 to 4 in order, and every reader shares one array.
    codes = new Integer[]{1, 2, 3, 4};
  }

}
