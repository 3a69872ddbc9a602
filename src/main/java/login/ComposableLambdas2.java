/*
 * Holds one shared Compose lambda object that wraps the second ContentLambda content under a fixed
 * key, built once at class load.
 */
package login;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableLambdas2 {

    public static final ComposableLambdas2 instance = new ComposableLambdas2();
    public static final ComposableLambdaImpl lambda;

    static {
        ContentLambda second = ContentLambda.second;
        lambda = new ComposableLambdaImpl(-1149058266, false, second);
    }

}
