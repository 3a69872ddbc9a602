/*
 * Turns a scan button tap into an event followed by reader start-up. The action code picks the
 * ScanType of a ScanBeltefenClicked event, the event is sent to onEvent, and then the NFC reader
 * is enabled with the stored context. Codes 0 and 2 send ADD, while code 1 and every other code
 * send REFRESH, so 0 and 2 behave the same, as do 1 and 3.
 */
package app.contract.ui;

import android.content.Context;

import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardAction;
import be.evletor.mivb.mobile.beltefen.presentation.ScanType;
import be.evletor.mivb.mobile.beltefen.ui.MyBeltefenCardsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import nfc.NfcState;

public final class ScanActionInvoker implements Function0<Unit> {
    public final int action;
    public final Function1 onEvent;
    public final NfcState nfcService;
    public final Context context;

    /**
     * action is not range checked: for example, 7 or -1 lands in the default branch and sends
     * REFRESH.
     */
    public ScanActionInvoker(Function1 onEvent, NfcState nfcService, Context context, int action) {
        this.action = action;
        this.onEvent = onEvent;
        this.nfcService = nfcService;
        this.context = context;
    }

    @Override
    public final Unit invoke() {
        switch (action) {
            case 0:
                {
                    AddPersoCardAction.ScanBeltefenClicked event = new AddPersoCardAction.ScanBeltefenClicked(ScanType.ADD);
                    // The event goes out before enableNfcReader runs, so if onEvent throws, the
                    // reader is not enabled.
                    onEvent.invoke(event);
                    MyBeltefenCardsScreenKt.enableNfcReader(nfcService, context);
                    break;
                }
            case 1:
                {
                    AddPersoCardAction.ScanBeltefenClicked event = new AddPersoCardAction.ScanBeltefenClicked(ScanType.REFRESH);
                    onEvent.invoke(event);
                    MyBeltefenCardsScreenKt.enableNfcReader(nfcService, context);
                    break;
                }
            case 2:
                {
                    AddPersoCardAction.ScanBeltefenClicked event = new AddPersoCardAction.ScanBeltefenClicked(ScanType.ADD);
                    onEvent.invoke(event);
                    MyBeltefenCardsScreenKt.enableNfcReader(nfcService, context);
                    break;
                }
            default:
                {
                    AddPersoCardAction.ScanBeltefenClicked event = new AddPersoCardAction.ScanBeltefenClicked(ScanType.REFRESH);
                    onEvent.invoke(event);
                    MyBeltefenCardsScreenKt.enableNfcReader(nfcService, context);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
