/*
 * Singleton one-argument function that discards its argument and returns null.
 */
package app.search.ui;

public final class NoValueMapper implements functions.CardActions {
    public static final NoValueMapper INSTANCE = new NoValueMapper();

    @Override
    public final Object invoke(Object context) {
        return null;
    }
}
