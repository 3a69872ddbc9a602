package eu.zensarel.ticketingandroidlibrary.stibvalidation;

import com.google.android.gms.internal.mlkit_vision_barcode.n0_2;

/**
 * Utility class for selecting values based on a flag.
 */
public abstract class FlagIntMath {
    /**
     * Selects a value from two candidates according to a boolean flag.
     *
     * @param flag   The boolean flag that drives the selection.
     * @param first  The first candidate value.
     * @param second The second candidate value.
     * @return The selected value.
     */
    public static int select(boolean flag, int first, int second) {
        // The delegated call takes the flag last; keep first and second in this order when
        // editing.
        return n0_2.e(first, second, flag);
    }

}
