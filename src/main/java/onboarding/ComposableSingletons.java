/*
 * Holds one shared a_2 value, built from a fixed key, false and ComposeSkipLambda.
 */
package onboarding;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(
            -1861476435, false, ComposeSkipLambda.INSTANCE);
}
