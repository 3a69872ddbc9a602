/*
 * Holds one shared Compose lambda object that wraps the third ContentLambda content under a fixed
 * key, built once at class load.
 */
package login;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableLambdas3 {

    public static final ComposableLambdas3 instance = new ComposableLambdas3();
    public static final ComposableLambdaImpl lambda;

    static {
        ContentLambda second = ContentLambda.third;
        lambda = new ComposableLambdaImpl(-2026959960, false, second);
    }

}
