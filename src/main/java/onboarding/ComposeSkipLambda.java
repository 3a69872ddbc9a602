/*
 * A stateless composable lambda with one shared instance, used by ComposableSingletons. It always
 * returns Unit and draws nothing.
 */
package onboarding;

import base.Unit;

import composition.ComposeLocals;
import composition.ComposeStaticLocal;
import composition.Composer;

import functions.SuspendFunction2;

public final class ComposeSkipLambda implements SuspendFunction2 {
    public static final ComposeSkipLambda INSTANCE = new ComposeSkipLambda();

    @Override
    public final Object invoke(Object a0, Object b) {
        Composer a;
        a = (Composer) a0;
        androidx.compose.runtime.a_2 a1;
        // When the low two bits of the int argument are 2 and A() returns true, U() is called;
        // otherwise only STATIC_LOCAL is read.
        if ((((Number) b).intValue() & 3) == 2 && (a1 = (androidx.compose.runtime.a_2) a).A()) {
            a1.U();
        } else {
            ComposeStaticLocal local = ComposeLocals.STATIC_LOCAL;
        }
        return Unit.INSTANCE;
    }
}
