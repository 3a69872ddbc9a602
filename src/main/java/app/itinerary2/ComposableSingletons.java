/*
 * Holds four static androidx.compose.runtime.internal.a_2 objects built at class initialization.
 * Each is created with its own int key, false, and one of the shared ComposableLambdaFunction
 * instances.
 */
package app.itinerary2;

final public class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    /**
     * Each object is paired with a different arity instance, 0 through 3, in declaration order.
     */
    public static final androidx.compose.runtime.internal.a_2 ComposableLambda754  = new androidx.compose.runtime.internal.a_2(754960790, false, ComposableLambdaFunction.lambdaZero);
    public static final androidx.compose.runtime.internal.a_2 ComposableLambda1712 = new androidx.compose.runtime.internal.a_2(-1712507467, false, ComposableLambdaFunction.lambdaOne);
    public static final androidx.compose.runtime.internal.a_2 ComposableLambda1012 = new androidx.compose.runtime.internal.a_2(1012445034, false, ComposableLambdaFunction.lambdaTwo);
    public static final androidx.compose.runtime.internal.a_2 ComposableLambda1997 = new androidx.compose.runtime.internal.a_2(-1997459733, false, ComposableLambdaFunction.lambdaThree);
}
