/*
 * Collects page indices from a flow and turns each into side effects for the signup screen: an
 * event sent to the caller, a focus reset, and an analytics screen name chosen from the page.
 */
package signup.ui;

import android.content.Context;

import androidx.compose.ui.focus.FocusManager;

import app.core.common.ScreenViewTracker;

import be.evletor.mivb.mobile.signup.presentation.SignupEvent;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.jvm.functions.Function1;

/**
 * For every emitted page, repeats included, this reports PageChanged, clears the focus of the focus
 * manager, then logs a screen view, in that order.
 */
public final class SignupStepTracker implements FlowCollector<Integer> {
    public final Context $context;
    public final FocusManager $focusManager;
    public final Function1<SignupEvent, Unit> $onPageChanged;

    public SignupStepTracker(Function1<SignupEvent, Unit> $onPageChanged, FocusManager $focusManager, Context $context) {
        this.$onPageChanged = $onPageChanged;
        this.$focusManager = $focusManager;
        this.$context = $context;
    }

    @Override
    public final Object emit(Integer page, Continuation<? super Unit> $completion) {
        int intValue = page.intValue();
        this.$onPageChanged.invoke(new SignupEvent.PageChanged(intValue));
        // force is false, so a component that has captured focus keeps it.
        this.$focusManager.clearFocus(false);
        // Page 0 maps to Cre_Email_StepName, 1 to Cre_Email_StepBirthDate, 2 to
        // Cre_Email_StepEmail, and any other value, e.g. 3 or -1, to Cre_Email_StepPassword; null
        // is passed as the extra argument.
        ScreenViewTracker.trackScreenView(this.$context, intValue != 0 ? intValue != 1 ? intValue != 2 ? "Cre_Email_StepPassword" : "Cre_Email_StepEmail" : "Cre_Email_StepBirthDate" : "Cre_Email_StepName", null);
        return Unit.INSTANCE;
    }
}
