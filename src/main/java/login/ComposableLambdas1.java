/*
 * Holds one shared Compose lambda object that wraps the first ContentLambda content under a fixed
 * key, built once at class load.
 */
package login;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableLambdas1 {

    public static final ComposableLambdas1 instance = new ComposableLambdas1();
    public static final ComposableLambdaImpl lambda;

    static {
        ContentLambda second = ContentLambda.first;
        lambda = new ComposableLambdaImpl(-821775282, false, second);
    }

}
