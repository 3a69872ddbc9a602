/*
 * Holds one process-wide, mutable static slot for a disk cache, next to a singleton holder
 * instance.
 */
package app.imageloading;

public final class DiskCacheHolder {
    public static coil.disk.b_2 diskCache;
    public static final DiskCacheHolder INSTANCE = new DiskCacheHolder();
}
