/*
 * Keeps a scope, a state, an action and a Boolean. On each invoke() it builds a new
 * QRCodeScanBottomSheetKt$Title$1$1$1$1 from the last three and passes it with the scope to
 * e0_2.c. It then returns j_2.a, whatever that call does.
 */
package be.evletor.mivb.mobile.galvinor.ui;

import androidx.compose.material3.o8_2;

import dw.a_2;
import dw.c_2;

import app.util2.e0_2;

import ow.z_2;

import pv.j_2;

public final class TitleTapAction
implements a_2 {
    public final z_2 scope;
    public final o8_2 state;
    public final c_2 action;
    public final Boolean showSheet;

    public TitleTapAction(z_2 scope, o8_2 state, c_2 action, Boolean showSheet) {
        this.scope = scope;
        this.state = state;
        this.action = action;
        this.showSheet = showSheet;
    }

    @Override
    public final Object invoke() {
        // The fields are final, so every call passes the same values the constructor received.
        QRCodeScanBottomSheetKt$Title$1$1$1$1 block = new QRCodeScanBottomSheetKt$Title$1$1$1$1(this.state, this.action, this.showSheet, null);
        e0_2.c(this.scope, null, null, block, 3);
        return j_2.a;
    }
}
