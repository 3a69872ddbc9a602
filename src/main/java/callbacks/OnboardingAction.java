/*
 * Turns a two-argument callback into a call to one of two onboarding screen composables, chosen by
 * the mode fixed at construction. Each call passes on the stored callback, the navigation
 * controller and the composer given to invoke, and returns Unit.
 */
package callbacks;

import androidx.navigation.NavController;

import be.evletor.mivb.mobile.onboarding.ui.OnBoardingKt;

import compose.ComposeUpdater;
import compose.Composer;

import core.Unit;

import functions.ActionCallback;
import functions.SuspendFunction2;

public final class OnboardingAction implements SuspendFunction2 {

    public final ActionCallback callback;
    public final NavController navController;
    /**
     * Zero selects cguScreen and any other value selects cguScreenEntry. The constructor's third
     * int argument is not stored.
     */
    public final int mode;

    public OnboardingAction(ActionCallback actionCallback, NavController navController, int i, int i2) {
        this.mode = i2;
        this.callback = actionCallback;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        int mode = this.mode;
        Composer composer = (Composer) composerObject;
        ((Integer) changed).intValue();
        switch (mode) {
            case 0:
                ActionCallback actionCallback = this.callback;
                int flags = ComposeUpdater.updateChangedFlags(1);
                OnBoardingKt.cguScreen(actionCallback, this.navController, composer, flags);
                break;
            default:
                ActionCallback actionCallback2 = this.callback;
                int flags2 = ComposeUpdater.updateChangedFlags(1);
                OnBoardingKt.cguScreenEntry(actionCallback2, this.navController, composer, flags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
