/*
 * Keeps one boolean and, on invoke, passes it with the received composer and p2.x_2.m(1) to
 * TopAppBar, returning pv.j_2.a.
 */
package app.galvinor.callbacks;

import be.evletor.mivb.mobile.galvinor.ui.QRCodeScanBottomSheetKt;

public final class VisibilityContent implements dw.e_2 {
    public final boolean visible;

    public VisibilityContent(final boolean visible, final int i) {
        this.visible = visible;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final p2.n_2 composer = (p2.n_2)o;
        ((Number)o2).intValue();
        final int m = p2.x_2.m(1);
        QRCodeScanBottomSheetKt.TopAppBar(this.visible, composer, m);
        return pv.j_2.a;
    }
}
