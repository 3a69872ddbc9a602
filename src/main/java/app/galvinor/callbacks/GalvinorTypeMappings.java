/*
 * Builds, once at class load, an int table indexed by GalvinorType ordinal. GALVINOR_XL gets 1,
 * GALVINOR_XL_10 gets 2 and GALVINOR_REGULAR_10 gets 3, while every other constant keeps 0.
 */
package app.galvinor.callbacks;

import be.evletor.mivb.mobile.galvinor.models.GalvinorType;

// Ordinal lookup table for switches over GalvinorType.
public abstract class GalvinorTypeMappings {
    public static final int[] $SwitchMap$be$stib$mivb$mobile$galvinor$models$GalvinorType;

    static {
        int[] ordinals = new int[GalvinorType.values().length];
        // Each write sits in its own try block, so a constant missing at run time raises
        // NoSuchFieldError. That leaves its slot at 0 instead of failing the class load.
        try {
            ordinals[GalvinorType.GALVINOR_XL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GalvinorType.GALVINOR_XL_10.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GalvinorType.GALVINOR_REGULAR_10.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$be$stib$mivb$mobile$galvinor$models$GalvinorType = ordinals;
    }
}
