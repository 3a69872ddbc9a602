package signup.ui;

import android.content.Context;

import androidx.compose.ui.focus.c_2;

import app.core.common.ScreenViewTracker;

import be.evletor.mivb.mobile.signup.presentation.SignupEvent;

import common.Unit;

import coroutines.Continuation;

import flow.FlowCollector;

import functions.CardActions;

/**
 * For every emitted page, repeats included, this reports PageChanged, calls c_2.a with the focus
 * manager, then logs a screen view, in that order.
 */
public final class SignupStepTracker implements FlowCollector {
    public final Context $context;
    public final c_2 $focusManager;
    public final CardActions $onPageChanged;

    public SignupStepTracker(CardActions $onPageChanged, c_2 $focusManager, Context $context) {
        this.$onPageChanged = $onPageChanged;
        this.$focusManager = $focusManager;
        this.$context = $context;
    }

    @Override // flow.FlowCollector
    public final Object emit(Object page, Continuation $completion) {
        int intValue = ((Number) page).intValue();
        this.$onPageChanged.invoke(new SignupEvent.PageChanged(intValue));
        c_2.a(this.$focusManager);
        // Page 0 logs the name step, 1 birth date and 2 email. Every other value, negatives
        // included, logs password.
        ScreenViewTracker.trackScreenView(this.$context, intValue != 0 ? intValue != 1 ? intValue != 2 ? "Cre_Email_StepPassword" : "Cre_Email_StepEmail" : "Cre_Email_StepBirthDate" : "Cre_Email_StepName", null);
        return Unit.INSTANCE;
    }
}
