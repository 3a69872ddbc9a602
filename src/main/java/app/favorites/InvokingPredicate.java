/*
 * Adapts a LambdaDispatcher to Predicate: test invokes it on the element and unboxes the Boolean
 * result, so a null result throws NullPointerException.
 */
package app.favorites;

import app.camera.LambdaDispatcher;

import java.util.function.Predicate;

public final class InvokingPredicate implements Predicate {
    public final LambdaDispatcher matcher;

    public InvokingPredicate(LambdaDispatcher lambdaDispatcher) {
        matcher = lambdaDispatcher;
    }

    @Override
    public final boolean test(Object o) {
        return (Boolean) matcher.invoke(o);
    }
}
