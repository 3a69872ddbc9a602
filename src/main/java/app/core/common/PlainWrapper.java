/*
 * Declares a final subclass of ValueBase that has no members of its own.
 */
package app.core.common;

public final class PlainWrapper extends ValueBase {
}
