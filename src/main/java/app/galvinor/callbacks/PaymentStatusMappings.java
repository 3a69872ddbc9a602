/*
 * Builds, at class load, an int table indexed by PaymentStatus ordinal. CAPTURED gives 1, CANCELED
 * 2 and REJECTED 3, and every other constant gives 0.
 */
package app.galvinor.callbacks;

import be.evletor.mivb.mobile.galvinor.models.PaymentStatus;

// Ordinal lookup table for switches over PaymentStatus.
public abstract class PaymentStatusMappings {
    public static final int[] $SwitchMap$be$stib$mivb$mobile$galvinor$models$PaymentStatus;

    static {
        int[] ordinals = new int[PaymentStatus.values().length];
        // A constant absent at run time raises NoSuchFieldError, which is caught so that only its
        // slot stays 0 and class loading still succeeds.
        try {
            ordinals[PaymentStatus.CAPTURED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PaymentStatus.CANCELED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PaymentStatus.REJECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$be$stib$mivb$mobile$galvinor$models$PaymentStatus = ordinals;
    }
}
