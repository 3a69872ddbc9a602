/*
 * Composable body callback with two shared instances, which ItineraryComposableOne and
 * ItineraryComposableTwo wrap. Both variants first check the changed bits. When the low two bits
 * equal 2 and the composer's A() returns true, they call U() and return without composing.
 * Otherwise variant 0 composes AccessibilityNotGuaranteedWarning, and any other variant composes
 * nothing.
 */
package app.itinerary3;

import androidx.compose.runtime.a_2;

import base.Unit;

import be.evletor.mivb.mobile.itinerary.ui.ItineraryOptionsScreenKt;

import composeruntime.ComposeDefaults;
import composeruntime.ComposeStaticLocal;
import composeruntime.Composer;

import functions.PairCallback;

public final class ItineraryContentLambda implements PairCallback {
    public static final ItineraryContentLambda FIRST = new ItineraryContentLambda(0);
    public static final ItineraryContentLambda SECOND = new ItineraryContentLambda(1);
    public final int variant;

    public ItineraryContentLambda(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // Skip when nothing changed and the composer allows skipping.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    // The cast assumes the composer is the a_2 implementation.
                    a_2 composerImpl = (a_2) composer;
                    if (composerImpl.A()) {
                        composerImpl.U();
                        return Unit.INSTANCE;
                    }
                }
                ComposeStaticLocal composeStaticLocal = ComposeDefaults.staticLocal;
                // Reached when the low bits are not 2 or A() returns false. For example, an
                // argument of 3 gives 3 & 3 = 3, so the warning is always composed.
                ItineraryOptionsScreenKt.AccessibilityNotGuaranteedWarning(0, composer);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    a_2 composerImpl2 = (a_2) composer2;
                    if (composerImpl2.A()) {
                        composerImpl2.U();
                        return Unit.INSTANCE;
                    }
                }
                ComposeStaticLocal composeStaticLocal2 = ComposeDefaults.staticLocal;
                // After the skip check, this variant returns without emitting anything.
                return Unit.INSTANCE;
        }
    }
}
