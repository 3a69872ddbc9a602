/*
 * Composable callback that renders one signup step chosen by the arity given at construction,
 * passing it the captured state and onEvent handler. The incoming changed value is only cast to
 * Integer; each branch passes updateChangedFlags(1) as the flags.
 */
package signup.ui;

import common.Unit;

import functions.CardActions;
import functions.SuspendFunction2;

import runtime.ComposeUpdater;
import runtime.Composer;

import signup.SignupState;

public final class SignupStepLambda2 implements SuspendFunction2 {
    public final CardActions onEvent;
    public final int $arity;
    public final SignupState state;

    public SignupStepLambda2(SignupState state, CardActions onEvent, int flags, int arity) {
        this.$arity = arity;
        this.state = state;
        this.onEvent = onEvent;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object composer, Object changed) {
        int arity = this.$arity;
        Composer $composer = (Composer) composer;
        ((Integer) changed).getClass();
        // Each variant renders one step of the signup wizard.
        switch (arity) {
            case 0: {
                int updatedFlags = ComposeUpdater.updateChangedFlags(1);
                BirthDateStepKt.BirthDateStep(this.state, this.onEvent, $composer, updatedFlags);
                break;
            }
            case 1: {
                int updatedFlags = ComposeUpdater.updateChangedFlags(1);
                EmailStepKt.EmailErrorStep(this.state, this.onEvent, $composer, updatedFlags);
                break;
            }
            case 2: {
                int updatedFlags = ComposeUpdater.updateChangedFlags(1);
                NameStepKt.NameStep(this.state, this.onEvent, $composer, updatedFlags);
                break;
            }
            default: {
                int updatedFlags = ComposeUpdater.updateChangedFlags(1);
                PasswordStepKt.PasswordStepContent(this.state, this.onEvent, $composer, updatedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
