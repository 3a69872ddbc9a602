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
 * Routes an add-perso-card result. On Fail, the message goes to onItemAction; on Success, the card
 * goes to onBeltefenSelected.
 */
public final class PlaceEventDispatcher implements FlowCollector<AddPersoCardResult> {
    public final Function1<TextSpec, Unit> onItemAction;
    public final Function1<Beltefen, Unit> onBeltefenSelected;

    public PlaceEventDispatcher(Function1<TextSpec, Unit> onItemAction, Function1<Beltefen, Unit> onBeltefenSelected) {
        this.onItemAction = onItemAction;
        this.onBeltefenSelected = onBeltefenSelected;
    }

    @Override
    public final Object emit(AddPersoCardResult result, Continuation<? super Unit> continuation) {
        if (result instanceof AddPersoCardResult.Fail) {
            TextSpec message = ((AddPersoCardResult.Fail) result).getMessage();
            this.onItemAction.invoke(message);
        } else {
            // Any AddPersoCardResult subtype other than Fail or Success throws instead of being
            // ignored.
            if (!(result instanceof AddPersoCardResult.Success)) {
                throw new NoWhenBranchMatchedException();
            }
            Beltefen beltefen = ((AddPersoCardResult.Success) result).getBeltefen();
            onBeltefenSelected.invoke(beltefen);
        }
        return Unit.INSTANCE;
    }
}
