/*
 * Adapts a flow of add-perso-card results to two callbacks fixed at construction. Each emitted
 * result is checked for its subtype: a Fail passes its message to onError and a Success passes its
 * card to onSuccess. emit never suspends and returns Unit as soon as the callback returns.
 */
package app.contract.ui;

import app.defaults.TextSpec;

import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen;
import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardResult;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Routes an add-perso-card result. On Fail, the message goes to onError; on Success, the card
 * goes to onSuccess.
 */
public final class AddPersoCardResultCollector implements FlowCollector<AddPersoCardResult> {
    public final Function1<TextSpec, Unit> onError;
    public final Function1<Beltefen, Unit> onSuccess;

    public AddPersoCardResultCollector(Function1<TextSpec, Unit> onError, Function1<Beltefen, Unit> onSuccess) {
        this.onError = onError;
        this.onSuccess = onSuccess;
    }

    @Override
    public final Object emit(AddPersoCardResult result, Continuation<? super Unit> continuation) {
        if (result instanceof AddPersoCardResult.Fail) {
            TextSpec message = ((AddPersoCardResult.Fail) result).getMessage();
            this.onError.invoke(message);
        } else {
            // Any result that is neither Fail nor Success throws NoWhenBranchMatchedException
            // instead of being dropped, so a new result subtype fails loudly at this point.
            if (!(result instanceof AddPersoCardResult.Success)) {
                throw new NoWhenBranchMatchedException();
            }
            Beltefen beltefen = ((AddPersoCardResult.Success) result).getBeltefen();
            onSuccess.invoke(beltefen);
        }
        return Unit.INSTANCE;
    }
}
