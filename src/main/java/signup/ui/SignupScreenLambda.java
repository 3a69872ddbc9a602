/*
 * Restart callback for the SignupScreen composable: it captures every SignupScreen argument and,
 * when invoked with a composer, calls SignupScreen again with the same values. The changed value
 * passed to invoke is only cast; the flags come from the captured $changed instead.
 */
package signup.ui;

import androidx.navigation.NavController;

import app.account.UserState;

import be.evletor.mivb.mobile.signup.ui.SignupScreenKt;
import be.evletor.mivb.mobile.signup.ui.SignupType;

import common.Unit;

import flow.Flow;

import functions.CardActions;
import functions.SuspendFunction2;

import runtime.ComposeUpdater;
import runtime.Composer;

import signup.SignupState;

public final class SignupScreenLambda implements SuspendFunction2 {
    public final NavController $navController;
    public final Flow $subtitleState;
    public final Flow $titleState;
    public final UserState $userState;
    public final CardActions $viewModel;
    public final SignupType $wizard;
    public final SignupState $wizState;
    public final int $changed;
    public final CardActions $viewModel$1;

    /**
     * The receiver becomes $wizard, and the two CardActions arguments are kept as $viewModel and
     * $viewModel$1 and handed back to SignupScreen in that order.
     */
    public SignupScreenLambda(SignupType $receiver, SignupState $wizState, UserState $userState, CardActions $viewModel, CardActions $viewModel$1, Flow $titleState, Flow $subtitleState, NavController $navController, int $changed) {
        this.$wizard = $receiver;
        this.$wizState = $wizState;
        this.$userState = $userState;
        this.$viewModel = $viewModel;
        this.$viewModel$1 = $viewModel$1;
        this.$titleState = $titleState;
        this.$subtitleState = $subtitleState;
        this.$navController = $navController;
        this.$changed = $changed;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object $composer, Object $changed) {
        Composer $composer2 = (Composer) $composer;
        ((Integer) $changed).intValue();
        // Bit 0 is set before updateChangedFlags, e.g. a captured 4 becomes 5, so the value it
        // receives always has that bit.
        int changed = ComposeUpdater.updateChangedFlags(this.$changed | 1);
        SignupScreenKt.SignupScreen(this.$wizard, this.$wizState, this.$userState, this.$viewModel, this.$viewModel$1, this.$titleState, this.$subtitleState, this.$navController, $composer2, changed);
        return Unit.INSTANCE;
    }
}
