/*
 * Holds one shared composable lambda, created at class load, that draws the cross icon content.
 */
package app.navigation;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    public static final androidx.compose.runtime.internal.a_2 lambda = new androidx.compose.runtime.internal.a_2(-2053931533, false, CrossIconContent.INSTANCE);
}
