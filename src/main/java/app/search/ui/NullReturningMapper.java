/*
 * Singleton one-argument function whose result is always null, whatever it is given.
 */
package app.search.ui;

public final class NullReturningMapper implements functions.CardActions {
    public static final NullReturningMapper INSTANCE = new NullReturningMapper();

    @Override
    public final Object invoke(Object context) {
        return null;
    }
}
