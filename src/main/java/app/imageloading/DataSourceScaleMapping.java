/*
 * Builds static int tables indexed by enum position, mapping constants of the image library's data
 * source and scale enums and of the Android ImageView scale type to case numbers starting at 1.
 * Each slot is written in its own try block that swallows NoSuchFieldError, so a constant missing
 * at runtime leaves its slot at 0 and class initialization still succeeds.
 */
package app.imageloading;

import android.widget.ImageView;

import coil.decode.DataSource;
import coil.size.Scale;

public abstract class DataSourceScaleMapping {
    // Holds the ImageView scale type table; the other ordinal tables are built but not kept
    public static final int[] $SwitchMap$coil$decode$DataSource;

    static {
        int[] dataSourceMapping = new int[DataSource.values().length];
        try {
            // Slots here are written at the fixed positions 0 to 3, not by ordinal, so DataSource
            // needs at least four constants or the write throws ArrayIndexOutOfBoundsException,
            // which these catch blocks do not handle.
            dataSourceMapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            DataSource source = DataSource.MEMORY_CACHE;
            dataSourceMapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            DataSource source = DataSource.MEMORY_CACHE;
            dataSourceMapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            DataSource source = DataSource.MEMORY_CACHE;
            dataSourceMapping[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        // Scale types not listed below, such as CENTER or FIT_XY, keep slot value 0, so a switch
        // over this table falls to its default case for them.
        int[] scaleTypeMapping = new int[ImageView.ScaleType.values().length];
        try {
            scaleTypeMapping[ImageView.ScaleType.FIT_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            scaleTypeMapping[ImageView.ScaleType.FIT_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            scaleTypeMapping[ImageView.ScaleType.FIT_END.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            scaleTypeMapping[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$coil$decode$DataSource = scaleTypeMapping;
        // Written at the fixed positions 0 and 1, so Scale needs at least two constants or the
        // write throws ArrayIndexOutOfBoundsException.
        int[] scaleMapping = new int[Scale.values().length];
        try {
            scaleMapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            Scale scale = Scale.FILL;
            scaleMapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
