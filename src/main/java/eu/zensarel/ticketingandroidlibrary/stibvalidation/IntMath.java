package eu.zensarel.ticketingandroidlibrary.stibvalidation;

import app.util2.HashUtil;

/**
 * Utility class for integer math operations.
 */
public abstract class IntMath {
    /**
     * Clamps an integer value with the given bounds.
     *
     * @param value The value to clamp.
     * @param min   The lower bound.
     * @param max   The upper bound.
     * @return The clamped value.
     */
    public static int clamp(int value, int min, int max) {
        // Behaviour at the bounds, and when min exceeds max, is whatever HashUtil.clamp does.
        return HashUtil.clamp(value, min, max);
    }

}
