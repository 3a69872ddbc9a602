/*
 * Holds a modifier, four float values, a color and a changed word, and on invoke forwards them in
 * field order to u1_2.a with the composer. The changed word is rebuilt on each call from the
 * stored changedFlags with bit 0 set, so 0 becomes m(1) and 6 becomes m(7).
 */
package app.ui.content;

import com.google.android.gms.internal.mlkit_vision_barcode.u1_2;

public final class SurfaceLambda implements dw.e_2 {

    public final b3.p_2 modifier;
    public final float thickness;
    public final long backgroundColor;
    public final float cornerRadius;
    public final float elevation;
    public final float spacing;
    public final int changedFlags;

    public SurfaceLambda(b3.p_2 modifier, float thickness, long backgroundColor, float cornerRadius, float elevation, float spacing, int changedFlags) {
        this.modifier = modifier;
        this.thickness = thickness;
        this.backgroundColor = backgroundColor;
        this.cornerRadius = cornerRadius;
        this.elevation = elevation;
        this.spacing = spacing;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p2.n_2 composer = (p2.n_2) composerArg;
        ((Number) changedArg).intValue();
        int m = p2.x_2.m(this.changedFlags | 1);
        u1_2.a(this.modifier, this.thickness, this.backgroundColor, this.cornerRadius, this.elevation, this.spacing, composer, m);
        return pv.j_2.a;
    }
}
