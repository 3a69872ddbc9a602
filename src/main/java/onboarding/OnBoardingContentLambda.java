/*
 * Composable content for the onboarding fragment, chosen by kind. Kinds 0 and 1 both render
 * locationRequestScreenRoot with the value androidx.navigation.fragment.a_2.a returns for the
 * fragment. Any other kind renders touchScreenEntry, passing a FragmentLambda callback that is
 * kept across recompositions. Every branch returns Unit, and every branch first checks whether it
 * should skip.
 */
package onboarding;

import actions.FragmentLambda;

import base.Unit;

import be.evletor.mivb.mobile.onboarding.OnBoardingFragment;
import be.evletor.mivb.mobile.onboarding.ui.OnBoardingKt;

import composition.ComposeLocals;
import composition.ComposeStaticLocal;
import composition.Composer;
import composition.EmptyMarker;

import functions.Function0;
import functions.SuspendFunction2;

public final class OnBoardingContentLambda implements SuspendFunction2 {
    public final int kind;

    public final OnBoardingFragment fragment;

    public OnBoardingContentLambda(OnBoardingFragment onboardingFragment, int i) {
        this.kind = i;
        this.fragment = onboardingFragment;
    }

    @Override
    public final Object invoke(Object a0, Object b) {
        int i2 = this.kind;
        Unit a2;
        a2 = Unit.INSTANCE;
        OnBoardingFragment onBoardingFrag = this.fragment;
        switch (i2) {
            case 0: {
                Composer a = (Composer) a0;
                // When the low two bits of the change flags equal 2, for example 6 & 3 = 2, and
                // A() returns true, U() is called and the branch returns without rendering.
                if ((((Number) b).intValue() & 3) == 2) {
                    androidx.compose.runtime.a_2 a6 = (androidx.compose.runtime.a_2) a;
                    if (a6.A()) {
                        a6.U();
                        return a2;
                    }
                }
                ComposeStaticLocal local = ComposeLocals.STATIC_LOCAL;
                // Kind 1 renders the same call with the same arguments as kind 0.
                OnBoardingKt.locationRequestScreenRoot(null, null, androidx.navigation.fragment.a_2.a(onBoardingFrag), a, 0);
                return a2;
            }
            case 1: {
                Composer a = (Composer) a0;
                if ((((Number) b).intValue() & 3) == 2) {
                    androidx.compose.runtime.a_2 a5 = (androidx.compose.runtime.a_2) a;
                    if (a5.A()) {
                        a5.U();
                        return a2;
                    }
                }
                ComposeStaticLocal local = ComposeLocals.STATIC_LOCAL;
                OnBoardingKt.locationRequestScreenRoot(null, null, androidx.navigation.fragment.a_2.a(onBoardingFrag), a, 0);
                return a2;
            }
            default: {
                Composer a = (Composer) a0;
                if ((((Number) b).intValue() & 3) == 2) {
                    androidx.compose.runtime.a_2 a3 = (androidx.compose.runtime.a_2) a;
                    if (a3.A()) {
                        a3.U();
                        return a2;
                    }
                }
                ComposeStaticLocal local = ComposeLocals.STATIC_LOCAL;
                androidx.compose.runtime.a_2 a4 = (androidx.compose.runtime.a_2) a;
                // This a0 call with a fixed key is paired with the q(false) call below, which
                // wraps the remembered-value lookup.
                a4.a0(-1650124676);
                // Reuse the remembered callback unless the fragment changed
                boolean changed = a4.h(onBoardingFrag);
                Object remembered = a4.M();
                // A new callback is also built on the first composition, when the stored slot
                // still holds the EMPTY marker; l0 stores it so later passes reuse it.
                if (changed || remembered == EmptyMarker.EMPTY) {
                    remembered = new FragmentLambda(onBoardingFrag, 12);
                    a4.l0(remembered);
                }
                Function0 callback = (Function0) remembered;
                a4.q(false);
                // The callback stored or reused above is passed here.
                OnBoardingKt.touchScreenEntry(callback, androidx.navigation.fragment.a_2.a(onBoardingFrag), a4, 0);
                return a2;
            }
        }
    }
}
