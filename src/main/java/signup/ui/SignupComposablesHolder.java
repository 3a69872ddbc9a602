/*
 * Holds one composable lambda, built when the class loads, that wraps SignupStepLambda.threeArity
 * under a fixed key with tracking turned off.
 */
package signup.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class SignupComposablesHolder {
    public static final SignupComposablesHolder INSTANCE = new SignupComposablesHolder();
    public static final ComposableLambdaImpl lambda;

    static {
        SignupStepLambda signupStepLambda = SignupStepLambda.threeArity;
        lambda = new ComposableLambdaImpl(10113608, false, signupStepLambda);
    }
}
