/*
 * Captures a b3.p_2 value, four padding floats and a shadow elevation. On invoke it forwards them
 * in that order to SpotlightWithCorners along with the composer it receives, and returns pv.j_2.a.
 */
package app.galvinor.callbacks;

import be.evletor.mivb.mobile.galvinor.ui.QRCodeScanBottomSheetKt;

public final class IconPaddingContent implements dw.e_2 {
    public final b3.p_2 icon;
    public final float paddingBottom;
    public final float paddingEnd;
    public final float paddingStart;
    public final float paddingTop;
    public final float shadowElevation;

    public IconPaddingContent(final b3.p_2 icon, final float paddingStart, final float paddingTop,
            final float paddingEnd, final float paddingBottom, final float shadowElevation, final int i) {
        this.icon = icon;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
        this.shadowElevation = shadowElevation;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final p2.n_2 composer = (p2.n_2)o;
        ((Number)o2).intValue();
        final int m = p2.x_2.m(1);
        // The floats go out in start, top, end, bottom, elevation order, the order the constructor
        // takes them. All five are float, so swapping any two would still compile and would feed
        // the wrong parameters.
        QRCodeScanBottomSheetKt.SpotlightWithCorners(this.icon, this.paddingStart, this.paddingTop, this.paddingEnd, this.paddingBottom, this.shadowElevation, composer, m);
        return pv.j_2.a;
    }
}
