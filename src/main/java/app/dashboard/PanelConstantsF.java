/*
 * Holds a single int constant named value, fixed at zero.
 */
package app.dashboard;

public final class PanelConstantsF {
    public static final int value = 0;
}
