/*
 * Lookup table from an Environment ordinal to a fixed case number, 1 for DEV through 5 for PRD. A
 * switch over Environment can then branch on these ints, which do not change if the enum's
 * constants are reordered.
 */
package eu.zensarel.ticketingandroidlibrary.serverurl;

import eu.zensarel.ticketingandroidlibrary.shared.environnment.Environment;

/*
 * Maps each Environment constant to its switch case index.
 */
public abstract class ServerUrls {
    public static final int[] $SwitchMap$eu$zensarel$ticketingandroidlibrary$shared$environnment$Environment;

    static {
        // The table is sized from the enum when the class loads. Any slot not assigned below keeps
        // 0, which no case uses.
        int[] mapping = new int[Environment.values().length];
        try {
            // Each NoSuchFieldError catch lets the table still load when that constant is absent
            // at run time, leaving its slot at 0.
            mapping[Environment.DEV.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Environment.REL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Environment.INT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Environment.UAT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Environment.PRD.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$eu$zensarel$ticketingandroidlibrary$shared$environnment$Environment = mapping;
    }
}
