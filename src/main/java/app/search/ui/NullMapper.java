/*
 * Singleton function that returns null for every input.
 */
package app.search.ui;

public final class NullMapper implements functions.CardActions {
    public static final NullMapper INSTANCE = new NullMapper();

    @Override
    public final Object invoke(Object context) {
        return null;
    }
}
