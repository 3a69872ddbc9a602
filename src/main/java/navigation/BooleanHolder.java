/*
 * Mutable wrapper around one boolean flag, which stays false until a caller sets it.
 */
package navigation;

public final class BooleanHolder {
    public boolean enabled;

    public BooleanHolder() {
    }
}
