/*
 * Captures two ints, a modifier and a flag word. On invoke it forwards them with the composer to
 * x1_2.a, passing m(1) as the changed word whatever changedArg holds.
 */
package app.ui.content;

import com.google.android.gms.internal.mlkit_vision_barcode.x1_2;

public final class ContentLambda2 implements dw.e_2 {
    public final int firstValue;
    public final int secondValue;
    public final b3.p_2 modifier;
    public final int extraFlags;

    public ContentLambda2(int firstValue, int secondValue, b3.p_2 modifier, int changed, int extraFlags) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.modifier = modifier;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p2.n_2 composer = (p2.n_2) composerArg;
        ((Number) changedArg).intValue();
        int m = p2.x_2.m(1);
        x1_2.a(this.firstValue, this.secondValue, this.modifier, composer, m, this.extraFlags);
        return pv.j_2.a;
    }
}
