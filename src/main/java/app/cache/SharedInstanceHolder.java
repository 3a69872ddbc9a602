/*
 * Offers a single eagerly created, shared instance of this Extras subclass.
 */
package app.cache;

public final class SharedInstanceHolder extends Extras {
    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
}
