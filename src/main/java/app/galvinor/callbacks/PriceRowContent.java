/*
 * Captures a b3.p_2 value, two content wrappers, four paddings and a long. On invoke it passes
 * them with the received composer to ee.a.
 */
package app.galvinor.callbacks;

import androidx.compose.runtime.internal.a_2;

import com.google.android.gms.internal.mlkit_vision_barcode.ee;

public final class PriceRowContent implements dw.e_2 {
    public final a_2 content;
    public final long background;
    public final a_2 header;
    public final float paddingBottom;
    public final float paddingEnd;
    public final float paddingStart;
    public final float paddingTop;
    public final b3.p_2 theme;

    public PriceRowContent(final b3.p_2 theme, final a_2 header, final a_2 content, final float paddingStart,
            final float paddingTop, final float paddingEnd, final float paddingBottom, final long background, final int i) {
        this.theme = theme;
        this.header = header;
        this.content = content;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
        this.background = background;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final p2.n_2 composer = (p2.n_2)o;
        ((Number)o2).intValue();
        // Several sibling classes pass p2.x_2.m(1); this one passes 433, a fixed constant that is
        // not taken from o2.
        final int m = p2.x_2.m(433);
        // The order is theme, header, content, then the start, top, end and bottom paddings, then
        // background. The four floats share a type, so a swap would compile without error.
        ee.a(this.theme, this.header, this.content, this.paddingStart, this.paddingTop, this.paddingEnd, this.paddingBottom, this.background, composer, m);
        return pv.j_2.a;
    }
}
