/*
 * Singleton one-argument function that ignores its input and always returns null.
 */
package app.search.ui;

public final class AlwaysNullMapper implements functions.CardActions {
    public static final AlwaysNullMapper INSTANCE = new AlwaysNullMapper();

    @Override
    public final Object invoke(Object context) {
        return null;
    }
}
