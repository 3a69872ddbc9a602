package app.contract.ui;

import app.defaults.TextSpec;

import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen;
import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardResult;

import kotlin.NoWhenBranchMatchedException;

/**
 * Routes an add-perso-card result. On Fail, the message goes to onItemAction; on Success, the card
 * goes to onBeltefenSelected.
 */
public final class PlaceEventDispatcher implements rw.f_2 {
    public final dw.c_2 onItemAction;
    public final dw.c_2 onBeltefenSelected;

    public PlaceEventDispatcher(dw.c_2 onItemAction, dw.c_2 onBeltefenSelected) {
        this.onItemAction = onItemAction;
        this.onBeltefenSelected = onBeltefenSelected;
    }

    @Override
    public final Object g(Object o, tv.c_2 continuation) {
        AddPersoCardResult result = (AddPersoCardResult) o;
        if (result instanceof AddPersoCardResult.Fail) {
            TextSpec message = ((AddPersoCardResult.Fail) result).message;
            this.onItemAction.invoke(message);
        } else {
            // Any AddPersoCardResult subtype other than Fail or Success throws instead of being
            // ignored.
            if (!(result instanceof AddPersoCardResult.Success)) {
                throw new NoWhenBranchMatchedException();
            }
            Beltefen beltefen = ((AddPersoCardResult.Success) result).beltefen;
            onBeltefenSelected.invoke(beltefen);
        }
        return pv.j_2.a;
    }
}
