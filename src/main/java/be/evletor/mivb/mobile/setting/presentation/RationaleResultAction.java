/*
 * Runs a fixed action and then reports one result event, chosen by the index given at
 * construction: 0 reports SubmitClicked.instance, 1 a rationale ACCEPT click and any other index a
 * DENY click.
 */
package be.evletor.mivb.mobile.setting.presentation;

import be.evletor.mivb.mobile.core.presentation.RationaleButtonType;
import be.evletor.mivb.mobile.core.presentation.RationaleModalEvent;

public final class RationaleResultAction implements dw.a_2 {

    public final int index;
    public final dw.a_2 onConfirm;
    public final dw.c_2 onResult;

    /**
     * The third argument becomes the index; the first is the action run before the second receives
     * the event.
     */
    public RationaleResultAction(dw.a_2 actionCallback, dw.c_2 cardActions, int source) {
        this.index = source;
        this.onConfirm = actionCallback;
        this.onResult = cardActions;
    }

    @Override
    public final Object invoke() {
        // onConfirm runs first in every case, so whatever it does is already done when onResult
        // gets the event.
        switch (this.index) {
            case 0:
                this.onConfirm.invoke();
                SubmitClicked submitClicked = SubmitClicked.instance;
                this.onResult.invoke(submitClicked);
                break;
            case 1:
                this.onConfirm.invoke();
                RationaleModalEvent.RationaleButtonClicked rationaleButtonClicked = new RationaleModalEvent.RationaleButtonClicked(RationaleButtonType.ACCEPT);
                this.onResult.invoke(rationaleButtonClicked);
                break;
            default:
                this.onConfirm.invoke();
                RationaleModalEvent.RationaleButtonClicked rationaleButtonClicked2 = new RationaleModalEvent.RationaleButtonClicked(RationaleButtonType.DENY);
                this.onResult.invoke(rationaleButtonClicked2);
                break;
        }
        return pv.j_2.a;
    }
}
