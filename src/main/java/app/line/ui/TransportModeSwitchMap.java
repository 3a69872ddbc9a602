/*
 * Builds, at class load, an int array indexed by TransportMode ordinal that switch statements use
 * to pick a case. Ordinals 0, 1, 3 and 2 map to cases 1, 2, 3 and 4.
 */
package app.line.ui;

import be.evletor.mivb.mobile.line.domain.TransportMode;

// Ordinal-to-case lookup table for switches over TransportMode.
public abstract class TransportModeSwitchMap {
    public static final int[] $SwitchMap$be$stib$mivb$mobile$line$domain$TransportMode;

    static {
        // The array is sized from values(), so any ordinal beyond 3 keeps 0, which matches none of
        // the cases.
        int[] map = new int[TransportMode.values().length];
        // Each slot is filled in its own try block, so a NoSuchFieldError leaves only that slot at
        // 0 and the rest still get filled.
        try {
            TransportMode.Companion companion = TransportMode.Companion;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TransportMode.Companion companion = TransportMode.Companion;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TransportMode.Companion companion = TransportMode.Companion;
            map[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            TransportMode.Companion companion = TransportMode.Companion;
            map[2] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$be$stib$mivb$mobile$line$domain$TransportMode = map;
    }
}
