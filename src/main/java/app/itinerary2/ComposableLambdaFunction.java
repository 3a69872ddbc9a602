/*
 * A function object taking a composer and a changed-flags value, with one shared instance per
 * arity from 0 to 3. invoke switches on arity, but each of the four branches runs the same steps.
 * It casts the composer, tests the flags, calls U() on it or reads p2.r_2.a, and returns pv.j_2.a.
 */
package app.itinerary2;

import p2.n1_2;

public final class ComposableLambdaFunction implements dw.e_2 {
    /**
     * The default branch handles arity 3 and any other value passed to the constructor.
     */
    public static final ComposableLambdaFunction lambdaZero = new ComposableLambdaFunction(0);
    public static final ComposableLambdaFunction lambdaOne  = new ComposableLambdaFunction(1);
    public static final ComposableLambdaFunction lambdaTwo  = new ComposableLambdaFunction(2);
    public static final ComposableLambdaFunction lambdaThree= new ComposableLambdaFunction(3);

    public final int arity;

    public ComposableLambdaFunction(int arity) {
        this.arity = arity;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (arity) {
            case 0: {
                p2.n_2 currentComposer = (p2.n_2) composer;
                // U() is called only when the low two bits of changed equal 2 and A() returns
                // true. For example, changed = 6 gives 6 & 3 = 2, so A() is consulted, while
                // changed = 7 gives 3 and goes to the else branch without calling A().
                if (((((Number) changed).intValue() & 3) == 2 && ((androidx.compose.runtime.a_2) currentComposer).A())) {
                    ((androidx.compose.runtime.a_2) currentComposer).U();
                } else {
                    n1_2 staticLocal = p2.r_2.a;
                }

                return pv.j_2.a;
            }

            case 1: {
                p2.n_2 currentComposer = (p2.n_2) composer;
                if (((((Number) changed).intValue() & 3) == 2 && ((androidx.compose.runtime.a_2) currentComposer).A())) {
                    ((androidx.compose.runtime.a_2) currentComposer).U();
                } else {
                    n1_2 staticLocal = p2.r_2.a;
                }

                return pv.j_2.a;
            }

            case 2: {
                p2.n_2 currentComposer = (p2.n_2) composer;
                if (((((Number) changed).intValue() & 3) == 2 && ((androidx.compose.runtime.a_2) currentComposer).A())) {
                    ((androidx.compose.runtime.a_2) currentComposer).U();
                } else {
                    n1_2 staticLocal = p2.r_2.a;
                }

                return pv.j_2.a;
            }

            default: {
                p2.n_2 currentComposer = (p2.n_2) composer;
                if (((((Number) changed).intValue() & 3) == 2 && ((androidx.compose.runtime.a_2) currentComposer).A())) {
                    ((androidx.compose.runtime.a_2) currentComposer).U();
                } else {
                    n1_2 staticLocal = p2.r_2.a;
                }

                return pv.j_2.a;
            }
        }
    }
}
