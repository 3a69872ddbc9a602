/*
 * Holds four static ComposableLambdaImpl wrappers, first to fourth. Each is built from a fixed int
 * key, a false flag and the matching ScreenLambda singleton.
 */
package dashboard.actions;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons {

    public static final ComposableSingletons instance = new ComposableSingletons();

    /**
     * Reading ScreenLambda.firstLambda triggers ScreenLambda's class initialization, so its
     * singletons exist before these wrappers are built.
     */
    public static final ComposableLambdaImpl firstContent = new ComposableLambdaImpl(1811286226, false, ScreenLambda.firstLambda);
    public static final ComposableLambdaImpl secondContent = new ComposableLambdaImpl(-817807375, false, ScreenLambda.secondLambda);
    public static final ComposableLambdaImpl thirdContent = new ComposableLambdaImpl(-128934023, false, ScreenLambda.thirdLambda);
    public static final ComposableLambdaImpl fourthContent = new ComposableLambdaImpl(-562897704, false, ScreenLambda.fourthLambda);

}
