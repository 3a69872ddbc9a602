/*
 * Holds one card, the screen state, the NFC state and three card callbacks, and on invoke draws
 * that card with MyBeltefenCardsScreenKt.BeltefenCardItem. The second argument is only cast to
 * Integer, and its value is never read.
 */
package app.contract.ui;

import app.beltefen.presentation.MyBeltefenCardsState;

import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen;
import be.evletor.mivb.mobile.beltefen.ui.MyBeltefenCardsScreenKt;

import nfc.NfcState;

public final class BeltefenScreenContent implements dw.e_2 {
    public final Beltefen beltefen;
    public final MyBeltefenCardsState state;
    public final NfcState scope;
    public final dw.c_2 onRemove;
    public final dw.a_2 onConfirm;
    public final dw.a_2 onCancel;

    public BeltefenScreenContent(Beltefen beltefen, MyBeltefenCardsState state, NfcState scope, dw.c_2 onRemove, dw.a_2 onConfirm, dw.a_2 onCancel, int flags) {
        this.beltefen = beltefen;
        this.state = state;
        this.scope = scope;
        this.onRemove = onRemove;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        p2.n_2 composer = (p2.n_2) o;
        ((Integer) o1).getClass();
        // The same constant is used on every call, so neither argument of invoke changes the value
        // passed as the last parameter.
        int m = p2.x_2.m(221185);
        MyBeltefenCardsScreenKt.BeltefenCardItem(beltefen, state, scope, onRemove, onConfirm, onCancel, composer, m);
        return pv.j_2.a;
    }
}
