/*
 * Holds the same ordinal-to-case table as OperatorSwitchMappings, built at class load. Ordinal 0
 * gives 1, 2 gives 2, 1 gives 3 and 3 gives 4, and any other ordinal gives 0.
 */
package app.galvinor.callbacks;

import be.evletor.mivb.mobile.line.domain.Operator;

// Ordinal lookup table for switches over Operator.
public abstract class OperatorWhenMappings {
    public static final int[] $SwitchMap$be$stib$mivb$mobile$line$domain$Operator;

    static {
        // The table is sized from Operator.values(), so the four literal writes need at least four
        // constants or the static initializer throws ArrayIndexOutOfBoundsException.
        int[] ordinals = new int[Operator.values().length];
        try {
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$be$stib$mivb$mobile$line$domain$Operator = ordinals;
    }
}
