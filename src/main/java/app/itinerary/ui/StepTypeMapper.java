/*
 * Holds an int table sized to the number of Step.Type constants, filled once when the class loads.
 */
package app.itinerary.ui;

import be.evletor.mivb.mobile.itinerary.Step;

// Lookup table used by switches over Step.Type.
public abstract class StepTypeMapper {
    public static final int[] $SwitchMap$be$stib$mivb$mobile$itinerary$Step$Type;

    static {
        // Unset entries stay 0. Each try catches NoSuchFieldError, so a missing constant leaves
        // its entry unchanged instead of failing class loading. Only the fixed indexes 1 and 2 are
        // written.
        int[] is = new int[Step.Type.values().length];
        try {
            Step.Type type = Step.Type.NONE;
            is[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Step.Type type = Step.Type.NONE;
            is[2] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$be$stib$mivb$mobile$itinerary$Step$Type = is;
    }
}
