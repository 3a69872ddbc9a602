/*
 * Holds one shared composable block that wraps Slotcomposable.stopsContent, created once under a
 * fixed integer key.
 */
package app.stop.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class StopsComposables {
    public static final StopsComposables INSTANCE = new StopsComposables();
    public static final ComposableLambdaImpl lambda = new ComposableLambdaImpl(2005534525, false, Slotcomposable.stopsContent);
}
