/*
 * Holds three composable lambdas created once when the class loads, each wrapping a shared
 * SignupStepLambda instance under a fixed group key with tracking turned off.
 */
package signup.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class SignupComposables {
    public static final SignupComposables INSTANCE = new SignupComposables();
    public static final ComposableLambdaImpl firstLambda;
    public static final ComposableLambdaImpl secondLambda;
    public static final ComposableLambdaImpl thirdLambda;

    static {
        // Fixed keys keep each lambda's group identity the same across compositions.
        SignupStepLambda signupStepLambda = SignupStepLambda.zeroArity;
        firstLambda = new ComposableLambdaImpl(-1254360720, false, signupStepLambda);
        SignupStepLambda signupStepLambda2 = SignupStepLambda.oneArity;
        secondLambda = new ComposableLambdaImpl(1705400025, false, signupStepLambda2);
        SignupStepLambda signupStepLambda3 = SignupStepLambda.twoArity;
        thirdLambda = new ComposableLambdaImpl(1360484280, false, signupStepLambda3);
    }
}
