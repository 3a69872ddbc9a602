/*
 * Holds one int constant, CODE, whose value is 0.
 */
package app.favorite;

public final class ViewCodes {

    public static final int CODE = 0;

}
